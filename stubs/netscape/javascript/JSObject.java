// Stand-in for the browser's JavaScript bridge (part of the host program); not the game's code.
package netscape.javascript;

import java.applet.Applet;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The window, its document and the document's cookies, kept in cookies.txt in the working
 * directory so that they outlive the program, as a browser's do. When that file cannot be read
 * or written, the bridge throws a JSException.
 */
public class JSObject {

    static final Path FILE = Path.of(System.getProperty("user.dir"), "cookies.txt");

    String name;

    JSObject(String name) { this.name = name; }

    public static JSObject getWindow(Applet applet) { return new JSObject("window"); }

    public Object getMember(String member) {
        if (member.equals("document"))
            return new JSObject("document");
        if (name.equals("document") && member.equals("cookie"))
            return String.join("; ", read().values());
        return null;
    }

    // Setting "cookie" to "name=value; expires=..." stores or replaces that one cookie, or
    // deletes it when the expiry date (in Date.toString form) has passed
    public void setMember(String member, Object value) {
        // Any member but document.cookie is ignored here; the real JSObject sets it on the
        // JavaScript object.
        if (!name.equals("document") || !member.equals("cookie"))
            return;
        String[] parts = value.toString().split(";");
        String cookie = parts[0].trim();
        String key = cookie.split("=")[0];
        Map<String, String> cookies = read();
        cookies.put(key, cookie);
        for (String part : parts)
            if (part.trim().startsWith("expires=") && expired(part.trim().substring(8)))
                cookies.remove(key);
        try {
            Files.write(FILE, cookies.values());
        } catch (IOException e) {
            throw new JSException("Cannot save cookie: " + e);
        }
    }

    static boolean expired(String date) {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    // Cookie name to "name=value", one a line in the file
    static Map<String, String> read() {
        Map<String, String> cookies = new LinkedHashMap<>();
        try {
            if (Files.exists(FILE))
                for (String line : Files.readAllLines(FILE))
                    cookies.put(line.split("=")[0], line);
        } catch (IOException e) {
            throw new JSException("Cannot read cookies: " + e);
        }
        return cookies;
    }
}
