import java.awt.Graphics;
import java.awt.event.KeyAdapter;

// SKELETON
public class Inputter extends KeyAdapter {
    public boolean ready;
    public Inputter(int tab) {}
    public String getText() { return ""; }
    public void reset() {}
    public void draw(Graphics g, BitmapFont font, Vector2 place) {}
}
