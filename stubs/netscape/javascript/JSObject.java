package netscape.javascript;

import java.applet.Applet;

// SKELETON
public class JSObject {
    public static JSObject getWindow(Applet applet) { return new JSObject(); }
    public Object getMember(String name) { return null; }
    public void setMember(String name, Object value) {}
}
