// Stand-in for the browser (the host program the applet runs in); not the game's code.

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs an applet in a Frame: `AppletViewer <applet class> name=value ...`.
 */
public class AppletViewer extends Frame implements AppletStub, AppletContext {

    public Applet applet;
    Map<String, String> params = new HashMap<>();
    URL codeBase;
    boolean active;

    public static AppletViewer open(String[] args) {
        try {
            AppletViewer v = new AppletViewer();
            for (int i = 1; i < args.length; i++) {
                int eq = args[i].indexOf('=');
                v.params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
            Class<?> c = Class.forName(args[0]);
            // The folder (or jar) the applet's classes and media come from
            String base = c.getProtectionDomain().getCodeSource().getLocation().toString();
            v.codeBase = new URL(base.endsWith("/") ? base : base + "/");
            v.applet = (Applet) c.getDeclaredConstructor().newInstance();
            v.applet.setStub(v);
            v.applet.setPreferredSize(new Dimension(Integer.parseInt(v.getParameter("width")),
                    Integer.parseInt(v.getParameter("height"))));
            v.setTitle(args[0]);
            v.add(v.applet);
            v.pack();
            v.setVisible(true);
            v.applet.init();
            v.active = true;
            v.applet.start();
            return v;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void close() {
        active = false;
        applet.stop();
        applet.destroy();
        dispose();
    }

    public static void main(String[] args) {
        AppletViewer v = open(args);
        v.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                v.close();
                System.exit(0);
            }
        });
    }

    // AppletStub

    public boolean isActive() { return active; }
    /**
     * In this stub the document base is the code base, whereas a browser gives the URL of the page
     * itself.
     */
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        pack();
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * Gives null for every name; a browser's context finds an applet on the page by its name.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(List.of(applet)); }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    /**
     * Only prints the URL and target; a browser would open the page.
     */
    public void showDocument(URL url, String target) {
        System.out.println("showDocument " + url + " " + target);
    }
    public void showStatus(String status) { System.out.println(status); }
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
