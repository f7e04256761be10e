import java.awt.Graphics;

// SKELETON
public class Loader {
    public int packet;
    public Loader(int totalPackets) {}
    public void startNewPacket(String title, String text, int subPackets) {}
    public void updateSubPacket() {}
    public void draw(Graphics g) {}
}
