/*
 * Holds a polygon as float Vector2 vertices with a fill colour and fills it through AWT after
 * truncating the vertices to ints. It also builds new polygons, either by transforming every
 * vertex with a Matrix33 or by blending two polygons vertex by vertex. z is stored, but none of
 * the shown methods read it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
 * Class for handling polygons with floating point coordinates
 */

public class DoublePolygon {
    protected Vector2[] point;
    protected float z;
    /**
     * new Color(-1) is opaque white, because the int -1 has every RGB bit set.
     */
    protected Color color = new Color(-1);

    public DoublePolygon(int amountOfPoints){
        point = new Vector2[amountOfPoints];
    }

    public void setPoint(int pos, Vector2 value){point[pos] = value;}
    public void setZ(float value){z = value;}
    public void setColor(Color value){color = value;}

    public void draw(Graphics g) {
        Polygon p = new Polygon();
        for(int i = 0;i < point.length;i++) {

            // The casts truncate toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
            p.addPoint((int)point[i].x, (int)point[i].y);
        }
        g.setColor(color);
        g.fillPolygon(p);

    }

    public DoublePolygon multiply(Matrix33 m) {
        DoublePolygon ret = new DoublePolygon(point.length);
        for(int i = 0;i < point.length;i++)
            ret.setPoint(i, Matrix33.multiply(m, point[i]));
        // The copy shares the same Color object.
        ret.setColor(color);
        return ret;
    }

    /**
     * f = 0 yields pol1 and f = 1 yields pol2; with f = 0.25, x values 10 and 30 blend to 15. pol2
     * needs at least as many points as pol1, and only pol1's RGB is kept, without alpha.
     */
    public static DoublePolygon getInterpolatedPolygon(DoublePolygon pol1, DoublePolygon pol2, float f) {
        DoublePolygon ret = new DoublePolygon(pol1.point.length);

        for(int i = 0;i < pol1.point.length;i++) {
            Vector2 pol1p = new Vector2(pol1.point[i].x * (1 - f), pol1.point[i].y * (1 - f));
            Vector2 pol2p = new Vector2(pol2.point[i].x * f, pol2.point[i].y * f);
            ret.setPoint(i, new Vector2(pol1p.x + pol2p.x, pol1p.y + pol2p.y));
        }
        ret.setColor(new Color(pol1.color.getRed(), pol1.color.getGreen(), pol1.color.getBlue()));

        return ret;
    }
}
