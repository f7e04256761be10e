import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keyboard control: which of the guide keys are held down
 */
public class GuideKeys extends KeyAdapter {
    public boolean leftPressed, rightPressed, upPressed, downPressed;
    private int left, right, up, down;

    // key codes for left, right, up, down and two fire keys (not used)
    public GuideKeys(int left, int right, int up, int down, int fire1, int fire2) {
        this.left = left;
        this.right = right;
        this.up = up;
        this.down = down;
    }

    public void keyPressed(KeyEvent e) {
        // Codes not bound to a direction are ignored.
        setKey(e.getKeyCode(), true);
    }

    public void keyReleased(KeyEvent e) {
        setKey(e.getKeyCode(), false);
    }

    private void setKey(int code, boolean pressed) {
        // Separate ifs, not else-if: a code bound to two directions sets both flags.
        if(code == left) leftPressed = pressed;
        if(code == right) rightPressed = pressed;
        if(code == up) upPressed = pressed;
        if(code == down) downPressed = pressed;
    }
}
