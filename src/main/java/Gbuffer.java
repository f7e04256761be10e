import java.awt.Graphics;

// SKELETON
public class Gbuffer {
    public Background bg;
    public Graphics bufferG;
    public Gbuffer(Background bg) { this.bg = bg; }
    public void init() {}
    public void clear() {}
    public void draw(Graphics g) {}
}
