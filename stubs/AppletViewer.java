import java.applet.Applet;

// SKELETON
public class AppletViewer {
    public Applet applet;
    public static AppletViewer open(String[] args) { return null; }
    public void close() {}
    public static void main(String[] args) { open(args); }
}
