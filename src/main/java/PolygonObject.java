import java.awt.Graphics;

// SKELETON
public class PolygonObject {
    public PolygonObject(int amount) {}
    public void setPolygon(int number, DoublePolygon p) {}
    public DoublePolygon getPolygon(int number) { return null; }
    public int size() { return 0; }
    public PolygonObject multiply(Matrix33 m) { return this; }
    public void draw(Graphics g) {}
    public void orderByZ() {}
    public static PolygonObject getInterpolatedPolygonObject(PolygonObject a, PolygonObject b, float f) { return a; }
}
