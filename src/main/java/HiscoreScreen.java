import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;

/**
 * Hiscore screen shown between rounds: the list, the name of a new hiscore typed in, and the list
 * kept in a browser cookie
 */
public class HiscoreScreen extends KeyAdapter implements RePaintable {

    public static final int HISCORE_AMOUNT = 10;
    // The most characters a name can have
    public static final int NAME_LENGTH = 12;
    public static final String COOKIE_NAME = "trial_hiscores";

    public static Images background;
    public static BitmapFont font;

    public Hiscores hiscores;
    // Set when the last round made the list, cleared by Space on the screen
    public boolean isNeededToShow = false;

    private Trial trial;
    private RePainter rePainter;
    private Vector2 listPlace = new Vector2(170, 120);

    public static synchronized void loadStaticMedia(Trial trial) {
        // font is loaded last, so once it is set both images are; later calls do nothing.
        if(font != null) return;
        background = new Images("pics/hiscore_", ".jpg", 1, "Hiscore screen");
        background.cornerTouchPoint();
        font = new BitmapFont("pics/font_", ".gif", 10, 16);
    }

    public HiscoreScreen(Trial trial) {
        this.trial = trial;
        // Call loadStaticMedia first, or font is still null here.
        hiscores = new Hiscores(HISCORE_AMOUNT, font, NAME_LENGTH);
        // Fewer points are better, so the list starts with totals that a round can beat.
        hiscores.empty(99, "");
        hiscores.readFromScoreString(CookieHandler.get(trial, COOKIE_NAME));
    }

    /* A total that makes the list is added, and the screen must then be shown to enter its name */
    public void informLastResult(int points) {
        // Asked before add, as add changes the list the check is made against.
        isNeededToShow = hiscores.canBeInList(points);
        hiscores.add(points, "");
    }

    /* Shows the list until Space is pressed with no name being typed, or the applet exits */
    public void run() {
        rePainter = new RePainter(this, 25);
        trial.addKeyListener(this);
        // The name field gets keys only while a name is being typed.
        if(hiscores.inputting)
            trial.addKeyListener(hiscores.input);
        // Blocks this thread until exit is set by Space or by the applet exiting.
        rePainter.run();
        // Removing a listener that was never added does nothing in AWT, so this runs either way.
        trial.removeKeyListener(hiscores.input);
        trial.removeKeyListener(this);
    }

    public void keyPressed(KeyEvent e) {
        // While a name is typed, Space belongs to the name and closes nothing.
        if(e.getKeyCode() == KeyEvent.VK_SPACE && !hiscores.inputting) {
            isNeededToShow = false;
            rePainter.exit = true;
        }
    }

    /* Draws the screen into Trial's buffer and the buffer onto the applet */
    public void repaint() {
        // Trial.stop waits for the game thread, so the screen closes once the applet exits.
        if(trial.exitApplet) {
            rePainter.exit = true;
            return;
        }
        Graphics g = trial.buffer.bufferG;
        background.draw(g, 0, 0, 0);
        // The name is taken inside draw when Enter has been pressed.
        hiscores.draw(g, listPlace);
        if(hiscores.isTimeToSave()) {
            // Keys stop reaching the name field before the list is saved.
            trial.removeKeyListener(hiscores.input);
            try {
                CookieHandler.set(trial, COOKIE_NAME, hiscores.getScoreString());
            } catch (IOException e) {
                // A failed save is only printed; the list in memory keeps the new name.
                e.printStackTrace(System.out);
            }
        }
        // getGraphics makes a new context each time, so it is disposed after use.
        Graphics dg = trial.getGraphics();
        trial.buffer.draw(dg);
        dg.dispose();
    }
}
