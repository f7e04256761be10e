/*
 * Opens one Trial applet through AppletViewer for the whole class (trackset 0, bike 0) and loads
 * its media once, then rides tracks by drawing frames into an off-screen image. start picks a
 * track and holds keys, and rideToEnd draws frames until the bike reports ready. The ride tests
 * share the applet's scores, so they compare totalPoints against a value saved at their start and
 * close each level with endLevel. The remaining tests check Ground, the rotation matrix and the
 * two physics bodies directly on small worked numbers.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rides the training tracks through Trial with the arrow keys, and the physics rules the ride
 * rests on.
 */
public class RideTest {
    /**
     * Shared by every test, because the applet is opened once in open and closed once in close.
     */
    static AppletViewer viewer;
    static Trial trial;
    /**
     * Frames are drawn into this image, which is never shown, so drawGameFrame can run without
     * painting the window.
     */
    static Graphics g = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).getGraphics();

    @BeforeClass
    public static void open() {
        viewer = AppletViewer.open(new String[]{"Trial", "width=640", "height=480",
            "trackset_index=0", "bike_index=0", "result_url=NO_HISCORE"});
        trial = (Trial) viewer.applet;
        // Loads the media once; start and the Ground tests rely on it having run before any
        // initLevel.
        trial.prepareGame();
    }

    @AfterClass
    public static void close() {
        viewer.close();
    }

    // starts a track and holds the keys, as the applet's key listeners get them
    static void start(int track, int... keys) {
        // The track is chosen by setting currentTrackNum before initLevel builds the level.
        trial.currentTrackNum = track;
        trial.initLevel();
        // Keys are only pressed, never released here, so they stay held for the whole ride until a
        // test clears the guide keys itself.
        for (int key : keys)
            for (KeyListener l : trial.getKeyListeners())
                l.keyPressed(new KeyEvent(trial, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    // draws frames until the bike is ready; returns the frames drawn
    static int rideToEnd(int maxFrames) {
        // Counting from 1 makes the result the number of frames drawn; -1 means the bike was not
        // ready within maxFrames.
        for (int f = 1; f <= maxFrames; f++) {
            trial.drawGameFrame(g);
            if (trial.bike.isReady())
                return f;
        }
        return -1;
    }

    @Test
    public void upFinishesTrainingTrackWithoutPoints() {
        start(0, KeyEvent.VK_UP);
        int frames = rideToEnd(InfoPads.TIME_LIMIT_FRAMES);
        assertTrue(frames > 0);
        // The finish is the last check point, so with N check points the bike must have reached
        // index N-1.
        assertEquals(trial.track.getCheckPointAmount() - 1, trial.bike.lastCheckPointNum);
        int total = trial.totalPoints;
        trial.endLevel();
        // The first track gives no points and leaves the running total as it was.
        assertEquals(0, trial.trackPoints[0]);
        assertEquals(total, trial.totalPoints);
    }

    @Test
    public void leaningForwardOffTheDropFallsAndRestartsAtLastCheckPoint() {
        start(1, KeyEvent.VK_UP, KeyEvent.VK_RIGHT);
        int f = 0;
        // Gives the fall at most 600 frames before the assertion below fails.
        while (!trial.bike.falled && f++ < 600)
            trial.drawGameFrame(g);
        assertTrue(trial.bike.falled);
        // The fall alone costs 5 points.
        assertEquals(5, trial.infoPads.getPointsAmount());
        int last = trial.bike.lastCheckPointNum;
        assertEquals(1, last);
        // Released on the bike's guide keys directly, so the restarted bike does not lean off the
        // drop again.
        trial.bike.guideKeys.upPressed = trial.bike.guideKeys.rightPressed = false;
        for (int i = 0; i <= 100; i++)
            trial.drawGameFrame(g);
        assertFalse(trial.bike.falled);
        // getCenterPoint is 100 right of the wheels' and driver's middle
        assertEquals(trial.track.getCheckPoint(last).place + 100, trial.bike.getCenterPoint().x, 10);
        // Still 5: the restart after a fall adds no penalty of its own.
        assertEquals(5, trial.infoPads.getPointsAmount());
        trial.endLevel();
    }

    @Test
    public void finishPassedHighInTheAirGivesOne() throws Exception {
        start(0, KeyEvent.VK_UP);
        int finish = trial.track.getCheckPoint(trial.track.getCheckPointAmount() - 1).place;
        // The centre point sits 100 right of the bike's middle, so this rides until that middle is
        // within 60 of the finish, or 600 frames pass.
        for (int f = 0; f < 600 && trial.bike.getCenterPoint().x - 100 < finish - 60; f++)
            trial.drawGameFrame(g);
        // lift the whole bike 250 up, just before the finish
        for (String name : new String[]{"pp", "ps"}) {
            // Reflection reaches the Bike arrays pp and ps, so every physics point can be moved by
            // the same amount.
            Field field = Bike.class.getDeclaredField(name);
            field.setAccessible(true);
            // Screen y grows downward, so subtracting 250 lifts the point.
            for (PhysicsPoint p : (PhysicsPoint[]) field.get(trial.bike))
                p.place.y -= 250;
        }
        assertTrue(rideToEnd(InfoPads.TIME_LIMIT_FRAMES) > 0);
        // Crossing the finish that high costs exactly 1 point.
        assertEquals(1, trial.infoPads.getPointsAmount());
        trial.endLevel();
    }

    @Test
    public void timeOverGivesFiveForEachUnpassedCheckPoint() {
        // No keys: the bike stands still until the time runs out.
        start(0);
        int total = trial.totalPoints;
        // The bike can only be ready after the time limit, and 200 extra frames leave room for
        // that.
        assertTrue(rideToEnd(InfoPads.TIME_LIMIT_FRAMES + 200) > InfoPads.TIME_LIMIT_FRAMES);
        assertEquals(0, trial.bike.lastCheckPointNum);
        int unpassed = trial.track.getCheckPointAmount() - 1;
        trial.endLevel();
        // With 4 check points, 3 are unpassed, giving 15 points.
        assertEquals(5 * unpassed, trial.trackPoints[0]);
        assertEquals(total + 5 * unpassed, trial.totalPoints);
    }

    @Test
    public void penaltiesAddUpAndTimeIsOverWhenTheLimitsFramesAreDrawn() {
        start(0);
        trial.infoPads.penaltyInfo.showPenalty(5, false);
        trial.infoPads.penaltyInfo.showPenalty(1, false);
        // 5 + 1 = 6.
        assertEquals(6, trial.infoPads.getPointsAmount());
        // A level starts with 3600 frames left.
        assertEquals(120 * 30, trial.infoPads.timeInfo.framesLeft);
        // With 2 left, the first frame leaves time running and the second ends it.
        trial.infoPads.timeInfo.framesLeft = 2;
        trial.drawGameFrame(g);
        assertFalse(trial.infoPads.isTimeOver());
        trial.drawGameFrame(g);
        assertTrue(trial.infoPads.isTimeOver());
        trial.endLevel();
    }

    @Test
    public void profileWhoseWidthFourDoesNotDivideHasEveryColumn() throws Exception {
        // 10 columns with the surface on row 3, blue (friction 0.5) in the last two
        BufferedImage image = new BufferedImage(10, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 10; x++)
            image.setRGB(x, 3, x < 8 ? 0x00ff00 : 0x0000ff);
        // The file is named track_1.png, and the loader below is asked for one image with the
        // prefix track_ and the suffix .png.
        Path dir = Files.createTempDirectory("profile");
        ImageIO.write(image, "png", dir.resolve("track_1.png").toFile());
        // The static profiles are swapped for this test and restored in finally, so the later ride
        // tests still use the loaded ones.
        Images[] profiles = Ground.groundProfiles;
        Ground.groundProfiles = new Images[]{new Images(dir.toUri() + "track_", ".png", 1, "Track profile")};
        try {
            Ground ground = new Ground(0);
            // Column 9 is the last one; 10 is not a multiple of 4, and it must still read row 3.
            assertEquals(3, ground.getMaxY(9));
            // Column 9 is blue, which gives friction 0.5.
            assertEquals(0.5f, ground.getFriction(9), 0);
        } finally {
            Ground.groundProfiles = profiles;
        }
    }

    @Test
    public void slopeTurnedByOneAndHalfPiIsTheOutwardNormal() {
        // Turning (1, 0) by 1.5π gives (0, -1), which points up on screen, away from flat ground.
        Vector2 n = Matrix33.multiply(new RotateMatrix33((float)Math.PI * 1.5f), new Vector2(1, 0));
        assertEquals(0, n.x, 1e-6);
        assertEquals(-1, n.y, 1e-6);
    }

    @Test
    public void wheelSpinningForwardRollsRightTheMoreTheHigherTheFriction() {
        // The two spheres differ only in the friction passed to collisionToSlope below.
        PhysicsSphere grippy = new PhysicsSphere(new Vector2(0, 0), new Vector2(0, 1), 1, 20, 0);
        PhysicsSphere icy = new PhysicsSphere(new Vector2(0, 0), new Vector2(0, 1), 1, 20, 0);
        grippy.angularSpeed = icy.angularSpeed = 0.4f;
        grippy.collisionToSlope(new Vector2(1, 0), new Vector2(0, 20), 1f);
        icy.collisionToSlope(new Vector2(1, 0), new Vector2(0, 20), 0.1f);
        // The flat slope takes away all vertical speed.
        assertEquals(0, grippy.speed.y, 1e-6);
        assertTrue(grippy.speed.x > icy.speed.x && icy.speed.x > 0);
        // The spin slows as it turns into forward speed.
        assertTrue(grippy.angularSpeed < 0.4f);
        // on full grip the rim and the wheel move alike
        assertEquals(grippy.angularSpeed * 20, grippy.speed.x, 1e-4);
    }

    @Test
    public void pointOnSlopeLosesItsSpeedIntoTheGroundAndSlowsByFriction() {
        // downhill to the right: screen y grows downward
        Vector2 slope = new Vector2(0.6f, 0.8f);
        // Perpendicular to the slope: 0.6·0.8 + 0.8·(−0.6) = 0.
        Vector2 normal = new Vector2(0.8f, -0.6f);
        PhysicsPoint p = new PhysicsPoint(new Vector2(0, 0), new Vector2(0, 5), 1);
        // Speed (0, 5) splits into 4 along the slope (5·0.8) and 3 into the ground (5·0.6).
        assertEquals(3, p.getCollisionPower(slope), 1e-5);
        p.collisionToSlope(slope, 0.5f);
        // After the collision, no speed is left across the slope.
        assertEquals(0, Vector2.dot(p.speed, normal), 1e-5);
        // 4 along the slope, less half the 3 the impact took
        assertEquals(2.5, Vector2.dot(p.speed, slope), 1e-5);
    }
}
