import java.awt.Point;

/**
 * Visible background image of a track; keeps the view that follows the bike, in track pixels
 */
public class Background extends Images {

    // top left corner of the view in the image
    public Vector2 corner = new Vector2(0, 0);
    // size of the view, the applet's size
    public Vector2 crop;

    public Background(String file, String suffix, int amount) {
        super(file, suffix, amount, "Background");
        crop = new Vector2(applet.getSize());
    }

    /* Centers the view on p, kept inside the image */
    public void setCenter(Point p) {
        // The upper bound applies first and max last, so a negative bound (the view wider than xs)
        // leaves the corner at 0.
        corner.x = Math.max(0, Math.min(p.x - crop.x / 2, xs - crop.x));
        corner.y = Math.max(0, Math.min(p.y - crop.y / 2, ys - crop.y));
    }

    /**
     * Track x to screen x: subtract the view's corner.
     */
    public float getScreenX(double x) {
        return (float)(x - corner.x);
    }

    public float getScreenY(double y) {
        return (float)(y - corner.y);
    }
}
