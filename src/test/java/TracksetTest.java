/*
 * Opens the game with trackset 2 and bike 7 taken from the page parameters, checks that this
 * trackset and bike are the ones loaded, and rides with the up key until the first check point is
 * passed.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * Job 4: the page parameters choose the trackset and the bike that rides it
 */
public class TracksetTest {

    @Test
    public void proTracksetAndBikeSevenAreLoadedAndRidden() {
        AppletViewer v = AppletViewer.open(new String[]{"Trial", "width=640", "height=480",
            "trackset_index=2", "bike_index=7", "result_url=NO_HISCORE"});
        Trial trial = (Trial) v.applet;
        try {
            trial.prepareGame();
            // Trackset 2 ends at track 5.
            assertEquals(5, Ground.lastTrackNum);
            assertEquals(2, Ground.loadedTrackSetNum);
            trial.initLevel();
            assertEquals(7, trial.bike.bikeSetNum);
            // The key goes straight to the bike's guide keys rather than through the applet's
            // listeners.
            trial.bike.guideKeys.keyPressed(new KeyEvent(trial, KeyEvent.KEY_PRESSED, 0, 0,
                KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
            Graphics g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).getGraphics();
            // The bike has at most 600 frames to reach check point 1.
            for (int f = 0; f < 600 && trial.bike.lastCheckPointNum < 1; f++)
                trial.drawGameFrame(g);
            assertEquals(1, trial.bike.lastCheckPointNum);
        } finally {
            v.close();
        }
    }
}
