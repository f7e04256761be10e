// Stand-in for the browser's JavaScript bridge (part of the host program); not the game's code.
package netscape.javascript;

import java.applet.Applet;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The window, its document and the document's cookies, kept in cookies.txt in the working
 * directory so that they outlive the program, as a browser's do.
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

    // Setting "cookie" to "name=value; expires=..." stores or replaces that one cookie
    public void setMember(String member, Object value) {
        if (!name.equals("document") || !member.equals("cookie"))
            return;
        String cookie = value.toString().split(";")[0].trim();
        Map<String, String> cookies = read();
        cookies.put(cookie.split("=")[0], cookie);
        try {
            Files.write(FILE, cookies.values());
        } catch (IOException e) {
            System.out.println("Cannot save cookie: " + e);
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
            System.out.println("Cannot read cookies: " + e);
        }
        return cookies;
    }
}
