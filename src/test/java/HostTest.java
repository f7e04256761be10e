import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Job 1: the game started in its host with a wrong domain key refuses, starts no game thread and
 * leaves the page cleanly.
 */
public class HostTest {

    /**
     * A close that waits for a game thread fails the test after ten seconds instead of hanging it.
     */
    @Test(timeout = 10000)
    public void wrongDomainKeyRefusesAndCloses() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            AppletViewer v = AppletViewer.open(new String[] {"Trial", "width=640", "height=480",
                "trackset_index=1", "bike_index=0", "result_url=NO_HISCORE",
                "domain_check1=0123456789abcdef0123456789abcdef"});
            // stop() and destroy() must not wait for a game thread that never ran
            v.close();
        } finally {
            // Restored in finally so later tests print to the console even when open throws.
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text, text.contains("Domain check failed"));
        assertFalse(text, text.contains("Trial thread started"));
        assertTrue(text, text.contains("stop") && text.contains("destroy"));
    }
}
