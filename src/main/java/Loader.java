import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Loading screen: counts the media packets and their sub-packets as they load and draws the
 * progress bar with the current packet's title and text
 */
public class Loader {

    // packets started so far
    public int packet = 0;
    private int totalPackets;
    private int subPacket = 0;
    private int subPackets = 0;
    private String title = "";
    private String text = "";

    public Loader(int totalPackets) {
        this.totalPackets = totalPackets;
    }

    public void startNewPacket(String title, String text, int subPackets) {
        // Counted at the start, so packet includes the one loading now; getProgress counts
        // packet-1 as done.
        packet++;
        subPacket = 0;
        this.subPackets = subPackets;
        this.title = title;
        this.text = text;
        // Asks for a later paint, so the screen updates while loading goes on.
        AppletMediaBase.applet.repaint();
    }

    public void updateSubPacket() {
        subPacket++;
        AppletMediaBase.applet.repaint();
    }

    /* Part of the whole load done, from 0 to 1 */
    private float getProgress() {
        // Example: 4 packets, second started with 1 of 4 sub-packets done: (1 + 0.25)/4 = 0.3125.
        float done = packet - 1;
        // With no sub-packets only whole packets count, and nothing is divided by zero.
        if(subPackets > 0)
            done += (float)subPacket / subPackets;
        // The total is fixed, so the count may go past it or below zero
        return Math.max(0f, Math.min(1f, done / totalPackets));
    }

    public void draw(Graphics g) {
        Dimension d = AppletMediaBase.applet.getSize();
        g.setColor(Color.black);
        g.fillRect(0, 0, d.width, d.height);

        // progress bar in the middle of the screen
        int w = d.width * 2 / 3;
        int h = 16;
        int x = (d.width - w) / 2;
        int y = d.height / 2;
        g.setColor(new Color(0x303030));
        g.fillRect(x, y, w, h);
        g.setColor(new Color(0xe0a020));
        // The bar's length is cut down to whole pixels.
        g.fillRect(x, y, (int)(w * getProgress()), h);
        g.setColor(Color.white);
        g.drawRect(x, y, w, h);

        // title above the bar, text below it
        FontMetrics fm = g.getFontMetrics();
        g.drawString(title, (d.width - fm.stringWidth(title)) / 2, y - 2 * fm.getHeight());
        g.setColor(Color.lightGray);
        g.drawString(text, (d.width - fm.stringWidth(text)) / 2, y + h + 2 * fm.getHeight());
    }
}
