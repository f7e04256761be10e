import java.awt.Graphics;

/**
 * A vector object: polygons drawn in order
 */
public class PolygonObject {
    private DoublePolygon[] polygons;

    public PolygonObject(int amount) {
        polygons = new DoublePolygon[amount];
    }

    // grows the object when the number is past its end
    public void setPolygon(int number, DoublePolygon p) {
        if(number >= polygons.length) {
            // Grows to exactly number+1; skipped slots stay null, and draw, multiply and orderByZ
            // need every slot filled.
            DoublePolygon[] tmp = new DoublePolygon[number+1];
            System.arraycopy(polygons, 0, tmp, 0, polygons.length);
            polygons = tmp;
        }
        polygons[number] = p;
    }

    public DoublePolygon getPolygon(int number) {
        return polygons[number];
    }

    public int size() {
        return polygons.length;
    }

    // new object with every polygon transformed, z kept for ordering
    public PolygonObject multiply(Matrix33 m) {
        PolygonObject ret = new PolygonObject(polygons.length);
        for(int i = 0;i < polygons.length;i++) {
            ret.polygons[i] = polygons[i].multiply(m);
            // z taken from the source polygon.
            ret.polygons[i].z = polygons[i].z;
        }
        return ret;
    }

    public void draw(Graphics g) {
        for(int i = 0;i < polygons.length;i++)
            polygons[i].draw(g);
    }

    // Back to front: LWO's z grows away from the viewer, so the largest z is drawn first.
    public void orderByZ() {
        for(int i = 1;i < polygons.length;i++) {
            DoublePolygon p = polygons[i];
            int j = i-1;
            // Strict <, so polygons of equal z keep their order.
            while(j >= 0 && polygons[j].z < p.z) {
                polygons[j+1] = polygons[j];
                j--;
            }
            polygons[j+1] = p;
        }
    }

    // polygon by polygon blend: 0 gives a, 1 gives b
    public static PolygonObject getInterpolatedPolygonObject(PolygonObject a, PolygonObject b, float f) {
        // b needs at least as many polygons as a; extra ones in b are left out.
        PolygonObject ret = new PolygonObject(a.polygons.length);
        for(int i = 0;i < a.polygons.length;i++) {
            ret.polygons[i] = DoublePolygon.getInterpolatedPolygon(a.polygons[i], b.polygons[i], f);
            ret.polygons[i].z = a.polygons[i].z;
        }
        return ret;
    }
}
