import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The info pads' rules on a track as Trial joins them: penalty points and the time limit
 */
public class InfoPadsTest {

    static AppletViewer viewer;
    static Trial trial;
    static BufferedImage frame = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);

    @BeforeClass
    public static void open() {
        viewer = AppletViewer.open(new String[]{"Trial", "width=640", "height=480",
            "trackset_index=0", "bike_index=0", "result_url=NO_HISCORE"});
        trial = (Trial) viewer.applet;
        trial.prepareGame();
    }

    @AfterClass
    public static void close() {
        viewer.close();
    }

    @Test
    public void penaltiesAddToTheTracksPoints() {
        trial.initLevel();
        trial.infoPads.penaltyInfo.showPenalty(5, false);
        trial.infoPads.penaltyInfo.showPenalty(1, false);
        assertEquals(6, trial.infoPads.getPointsAmount());
    }

    @Test
    public void timeIsOverWhenTheLimitsFramesAreDrawn() {
        trial.initLevel();
        assertEquals(120 * 30, trial.infoPads.timeInfo.framesLeft);
        trial.infoPads.timeInfo.framesLeft = 3;
        trial.drawGameFrame(frame.getGraphics());
        trial.drawGameFrame(frame.getGraphics());
        assertFalse(trial.infoPads.isTimeOver());
        trial.drawGameFrame(frame.getGraphics());
        assertTrue(trial.infoPads.isTimeOver());
    }
}
