import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base of the media classes: the applet that the media is loaded for, and the loader that shows
 * the loading progress
 */
public class AppletMediaBase {

    /**
     * Must be set before any media is made: getMediaURL and Background read it with no null check.
     */
    public static Applet applet = null;
    public static Loader loader = null;

    /* Returns the URL of file+num+suffix at the applet's code base */
    public static URL getMediaURL(String file, int num, String suffix) throws MalformedURLException {
        // The number goes between name and suffix: ("pics/font_", 1, ".gif") gives
        // pics/font_1.gif.
        return new URL(applet.getCodeBase(), file + num + suffix);
    }
}
