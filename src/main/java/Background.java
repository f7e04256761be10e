import java.awt.Point;

// SKELETON
public class Background extends Images {
    public Background(String file, String suffix, int amount) { super(file, suffix, amount, "Background"); }
    public void setCenter(Point p) {}
    public float getScreenX(double x) { return 0; }
    public float getScreenY(double y) { return 0; }
}
