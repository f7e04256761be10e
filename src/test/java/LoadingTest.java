import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * Job 2: prepareGame loads every media file of a trackset and the Loader shows the progress
 */
public class LoadingTest {

    @Test
    public void prepareGameLoadsAllMediaAndDrawsTheProgress() {
        AppletViewer v = AppletViewer.open(new String[]{"Trial", "width=640", "height=480",
            "trackset_index=0", "bike_index=7", "result_url=NO_HISCORE"});
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        BufferedImage screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        try {
            // Output is caught only from here, so what opening the applet prints is not counted.
            System.setOut(new PrintStream(printed));
            ((Trial) v.applet).prepareGame();
            AppletMediaBase.loader.draw(screen.getGraphics());
        } finally {
            // Restored before close, so what stop and destroy print is not counted either.
            System.setOut(out);
            v.close();
        }
        // the loaders print their errors
        assertEquals("", printed.toString());
        // Trackset 0 holds two tracks, each with a background and a ground profile.
        assertEquals(2, Ground.bgs.length);
        for (int i = 0; i < 2; i++)
            assertTrue(Ground.bgs[i].xs > 0 && Ground.groundProfiles[i].xs > 0);
        for (int i = 0; i < Bike.BIKE_SET_AMOUNT; i++)
            assertEquals(5, Bike.bikeObjStore[i].size());
        assertTrue(AppletMediaBase.loader.packet > 0);
        // part of the bar is filled: its left end differs from its right end
        assertNotEquals(screen.getRGB(110, 248), screen.getRGB(530, 248));
    }
}
