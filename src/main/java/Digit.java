import java.awt.Graphics;

/**
 * Digit images of one colour, and numbers drawn with them
 */
public class Digit {

    private Images images;

    // Loads pics/digit_<colour>_1..10.gif, the digits 0-9
    public Digit(String colour) {
        images = new Images("pics/digit_" + colour + "_", ".gif", 10, "Digits " + colour);
        images.cornerTouchPoint();
    }

    // Draws the number centred on (x, y)
    public void draw(Graphics g, int x, int y, int number) {
        String s = String.valueOf(number);
        int w = images.getSize(0).width;
        // Moves x left by half the total width: three digits 12 px wide start 18 px left of x.
        x -= s.length() * w / 2;
        y -= images.getSize(0).height / 2;
        for (int i = 0; i < s.length(); i++) {
            // Needs number >= 0: each character's value is used as the image index.
            images.draw(g, x + i * w, y, s.charAt(i) - '0');
        }
    }
}
