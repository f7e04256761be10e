import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 9: the vector models, read from an obj/colors GIF pair and from LWO files
 */
public class PolygonObjectSetLoaderTest {

    AppletViewer v;

    @Before
    public void open() {
        v = AppletViewer.open(new String[]{"Trial", "width=640", "height=480"});
        // The loaders read the applet from this static field, so it is set before any load.
        AppletMediaBase.applet = v.applet;
    }

    @After
    public void close() {
        // Each test opens and closes its own viewer.
        v.close();
    }

    @Test
    public void gifPairGivesPolygonsAroundTheBasePoint() {
        // an absolute URL is taken as it is, not against the code base
        String dir = getClass().getResource("/polygonset/").toString();
        PolygonObject obj = PolygonObjectSetLoader.load(dir, 1, "test").getObject(0);
        // the third polygon has a corner colour missing from the obj image and is dropped
        assertEquals(2, obj.size());
        assertPolygon(obj.getPolygon(0), Color.red, new float[]{0, 20, 20, 20, 20, 0});
        assertPolygon(obj.getPolygon(1), Color.green, new float[]{0, 20, 10, 23, 23, 10, 20, 0});
    }

    private void assertPolygon(DoublePolygon p, Color c, float[] xy) {
        assertEquals(c, p.color);
        // The float array holds x, y pairs, two numbers per point.
        assertEquals(xy.length / 2, p.point.length);
        for (int i = 0; i < p.point.length; i++) {
            // Delta 0: the loaded corners must match exactly.
            assertEquals(xy[2 * i], p.point[i].x, 0);
            assertEquals(xy[2 * i + 1], p.point[i].y, 0);
        }
    }

    @Test
    public void lwoBikeHasFiveColouredLayers() {
        // A relative path, resolved against the code base, unlike the absolute URL above.
        PolygonObjectSet set = PolygonObjectSetLoaderLWO.load("vector/bike_", 0, "test");
        assertEquals(5, set.size());
        for (int i = 0; i < 5; i++)
            // surfaces are matched to the layers' tags in order; white is no surface
            assertNotEquals(Color.white, set.getObject(i).getPolygon(0).color);
        // x is negated: the front spring runs along +x from the wheel
        assertTrue(set.getObject(2).getPolygon(0).point[1].x > 40);
    }
}
