/**
 * Stopwatch that counts milliseconds from start
 */
public class Timer {

    public boolean running = false;
    private long startTime;

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public void stop() {
        running = false;
    }

    /* Milliseconds since start */
    public long getTime() {
        // Call start first; the count goes on after stop, as running is only a flag.
        return System.currentTimeMillis() - startTime;
    }
}
