/**
 * Repaints its target a given number of times a second until exit is set
 */
public class RePainter implements Runnable {

    /**
     * volatile so a set from another thread, as in a key handler, is seen by the loop.
     */
    public volatile boolean exit = false;
    private RePaintable target;
    private long frameTime;

    public RePainter(RePaintable target, int framesPerSecond) {
        this.target = target;
        // Integer ms: 25 fps gives 40; framesPerSecond must not be 0.
        frameTime = 1000 / framesPerSecond;
    }

    public void run() {
        while(!exit) {
            long start = System.currentTimeMillis();
            target.repaint();
            long wait = frameTime - (System.currentTimeMillis() - start);
            try {
                // At least 1 ms even after a slow frame; an interrupt ends the loop.
                Thread.sleep(Math.max(wait, 1));
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
