import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Off-screen frame buffer: a frame is drawn into bufferG over the background's view, then shown
 */
public class Gbuffer {

    public Background bg;
    public Graphics bufferG;
    private Image buffer;

    public Gbuffer(Background bg) {
        this.bg = bg;
    }

    /* Makes the off-screen image at the applet's size */
    public void init() {
        Dimension d = AppletMediaBase.applet.getSize();
        // Call only once the applet is displayable; before that AWT's createImage returns null.
        buffer = AppletMediaBase.applet.createImage(d.width, d.height);
        bufferG = buffer.getGraphics();
    }

    /* Draws the background's visible part into the buffer */
    public void clear() {
        // black where the view is bigger than the image
        bufferG.setColor(Color.black);
        // Filled first so the background draw covers it wherever the image reaches.
        bufferG.fillRect(0, 0, bg.crop.intX(), bg.crop.intY());
        bg.draw(bufferG, new Vector2(0, 0), bg.corner, bg.crop, 0);
    }

    public void draw(Graphics g) {
        // The applet is the image observer.
        g.drawImage(buffer, 0, 0, AppletMediaBase.applet);
    }
}
