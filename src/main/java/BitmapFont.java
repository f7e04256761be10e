import java.awt.Graphics;

// SKELETON
public class BitmapFont {
    public void draw(Graphics g, Vector2 place, String text) {}
    public int getFontHeight() { return 0; }
}
