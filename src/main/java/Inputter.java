import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Text field fed by key events: typed characters build the text, Backspace takes one off and
 * Enter sets ready
 */
public class Inputter extends KeyAdapter {

    public boolean ready = false;
    // The most characters the text can have
    private int maxLength;
    private StringBuffer text = new StringBuffer();

    public Inputter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Enter and Backspace come as presses; characters come through keyTyped.
     */
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            ready = true;
        else if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE && text.length() > 0)
            text.setLength(text.length()-1);
    }

    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // Only the characters a BitmapFont has (space to '~'); Enter and Backspace type control
        // characters, which are left out.
        if(c >= ' ' && c <= '~' && text.length() < maxLength)
            text.append(c);
    }

    public String getText() {
        return text.toString();
    }

    public void reset() {
        // Text and ready cleared together for the next name.
        text.setLength(0);
        ready = false;
    }

    /* Draws the text with a cursor after it */
    public void draw(Graphics g, BitmapFont font, Vector2 place) {
        // The cursor adds one cell, so up to maxLength+1 cells are drawn.
        font.draw(g, place, getText()+"_");
    }
}
