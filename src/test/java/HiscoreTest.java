import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 6, 7 and 8: the hiscore screen between rounds, the list in the browser cookie and the
 * results of a round that misses the list sent to the hiscore server.
 */
public class HiscoreTest {

    /**
     * The host's cookie file, deleted before and after each test so no list carries over.
     */
    static final Path COOKIES = Path.of("cookies.txt");

    AppletViewer viewer;
    Trial trial;
    Thread game;
    int lastTrackNum;

    @Before
    public void deleteCookies() throws Exception {
        Files.deleteIfExists(COOKIES);
    }

    @After
    public void close() throws Exception {
        if (viewer != null)
            viewer.close();
        // Restores the lastTrackNum that play set to -1, for later tests.
        if (trial != null)
            Ground.lastTrackNum = lastTrackNum;
        Files.deleteIfExists(COOKIES);
    }

    // The game in its host, its media loaded; the key is refused, so no thread runs yet
    void open(String resultUrl) {
        viewer = AppletViewer.open(new String[] {"Trial", "width=640", "height=480",
            "trackset_index=0", "bike_index=0", "result_url=" + resultUrl, "target_frame=_blank"});
        trial = (Trial) viewer.applet;
        trial.prepareGame();
        // Kept so close can restore it.
        lastTrackNum = Ground.lastTrackNum;
    }

    // Starts the game thread, whose rounds have no tracks and total the given points. Ground
    // keeps the trackset loaded above, so the thread's own prepareGame leaves lastTrackNum alone.
    void play(int points) {
        Ground.lastTrackNum = -1;
        trial.totalPoints = points;
        // as start() leaves it when the key is right
        trial.appletRunning = true;
        game = new Thread(trial);
        game.start();
    }

    void waitFor(BooleanSupplier done) throws Exception {
        // Up to 100 tries 50 ms apart, about 5 seconds, then a final check.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    // The screen shows and takes a name
    void waitForNameRow() throws Exception {
        // The name field being a key listener is the sign the name row shows.
        waitFor(() -> Arrays.asList(trial.getKeyListeners()).contains(trial.hiscoreScreen.hiscores.input));
    }

    void key(int id, int code, char c) {
        KeyEvent e = new KeyEvent(trial, id, 0, 0, code, c);
        // Calls the listeners on this thread, not through the event queue, so keys arrive in
        // order.
        for (KeyListener l : trial.getKeyListeners())
            if (id == KeyEvent.KEY_TYPED) l.keyTyped(e); else l.keyPressed(e);
    }

    void type(String text) {
        for (char c : text.toCharArray())
            key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
    }

    void press(int code) {
        key(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
    }

    String cookie() {
        try {
            return Files.readString(COOKIES);
        } catch (IOException e) {
            return "";
        }
    }

    @Test(timeout = 30000)
    public void aRoundThatMakesTheListIsNamedSavedAndPlayedOn() throws Exception {
        open("http://localhost/hiscore");
        // Fewer points are better: 7 beats the list the game starts with
        play(7);
        waitForNameRow();
        type("Bo");
        press(KeyEvent.VK_ENTER);
        // The saved string: count 10, then name and points pairs, the filled totals with empty
        // names.
        waitFor(() -> cookie().startsWith("trial_hiscores=10|Bo|7||99|"));
        // Space plays the next round from 0 points, and 0 makes the list again
        press(KeyEvent.VK_SPACE);
        waitForNameRow();
        // A round after Space starts its total from 0.
        assertEquals(0, trial.totalPoints);
        // Backspace takes one off; a name of fewer than two characters is stored as "unknown"
        type("xy");
        press(KeyEvent.VK_BACK_SPACE);
        press(KeyEvent.VK_ENTER);
        waitFor(() -> cookie().startsWith("trial_hiscores=10|unknown|0|Bo|7||99|"));
        // The next start reads the saved list back, its empty names too
        assertEquals(cookie().trim(), "trial_hiscores=" + new HiscoreScreen(trial).hiscores.getScoreString());
        // Closing the window while the screen shows ends the game thread
        viewer.close();
        viewer = null;
        // Waits at most 5 seconds; the assert then checks the thread ended.
        game.join(5000);
        assertFalse(game.isAlive());
    }

    @Test(timeout = 30000)
    public void withoutTheBrowsersCookiesTheGameStillStartsAndSaves() throws Exception {
        // a folder where the cookie file would be: the bridge cannot read or write the cookies
        Files.createDirectory(COOKIES);
        open("NO_HISCORE");
        // Must not throw even though the cookie file cannot be written.
        CookieHandler.set(trial, HiscoreScreen.COOKIE_NAME, trial.hiscoreScreen.hiscores.getScoreString());
        assertTrue(Files.isDirectory(COOKIES));
    }

    // Plays a round of 3 points (1 + 2) against a saved list of ten 3s, which a tie does not enter
    String missTheSavedList(String resultUrl) throws Exception {
        // Ten entries of 3; a round totalling 3 only ties them, so it does not enter.
        Files.write(COOKIES, List.of("trial_hiscores=10" + "|Al|3".repeat(10) + "|"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Printing goes to a buffer to catch the showDocument line, and is restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            open(resultUrl);
            trial.trackPoints[0] = 1;
            trial.trackPoints[1] = 2;
            play(3);
            game.join(10000);
        } finally {
            System.setOut(out);
        }
        // The thread ended without Space, so the screen was never waited on.
        assertFalse("the screen was shown", game.isAlive());
        return printed.toString();
    }

    @Test(timeout = 30000)
    public void aRoundThatMissesTheSavedListSendsItsResults() throws Exception {
        // The expected check is MD5 as 32 lowercase hex digits; %032x keeps leading zeros.
        String check = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
            .digest("3120000GAME_ID_PLACEHOLDER000".getBytes())));
        String text = missTheSavedList("http://localhost/hiscore");
        // Tracks without points are sent as 0.
        assertTrue(text, text.contains("showDocument http://localhost/hiscore?item_1=1&item_2=2"
            + "&item_3=0&item_4=0&item_5=0&item_6=0&item_total=3&check=" + check
            + "&trackset_index=0&last_result=3 _blank"));
    }

    @Test(timeout = 30000)
    public void noHiscoreSendsNothing() throws Exception {
        String text = missTheSavedList("NO_HISCORE");
        // With NO_HISCORE no page is opened.
        assertFalse(text, text.contains("showDocument"));
    }
}
