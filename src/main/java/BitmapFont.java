import java.awt.Graphics;

/**
 * Font drawn from an image: a grid of fixed-size cells holding the characters from space to '~'
 * in order, left to right and top to bottom
 */
public class BitmapFont {

    private static final char FIRST_CHAR = ' ';
    private static final char LAST_CHAR = '~';

    private Images images;
    private int charWidth;
    private int charHeight;
    // Cells in a row of the image
    private int columns;

    public BitmapFont(String file, String suffix, int charWidth, int charHeight) {
        images = new Images(file, suffix, 1, "Font");
        this.charWidth = charWidth;
        this.charHeight = charHeight;
        // Integer division: pixels right of the last whole cell are never used.
        columns = images.getSize(0).width/charWidth;
    }

    /* Draws the text with its top left corner at place */
    public void draw(Graphics g, Vector2 place, String text) {
        Vector2 at = new Vector2(place);
        Vector2 crop = new Vector2(charWidth, charHeight);
        for(int i = 0;i < text.length();i++) {
            char c = text.charAt(i);
            // Characters the font lacks leave a blank cell.
            if(c >= FIRST_CHAR && c <= LAST_CHAR) {
                int cell = c-FIRST_CHAR;
                // Example with 10 columns: 'A' is cell 33, so column 3, row 3.
                Vector2 from = new Vector2(cell%columns*charWidth, cell/columns*charHeight);
                images.draw(g, at, from, crop, 0);
            }
            // Advances for missing characters too, so later characters keep their place.
            at.x += charWidth;
        }
    }

    public int getFontHeight() {
        return charHeight;
    }
}
