import java.awt.event.KeyAdapter;

// SKELETON
public class GuideKeys extends KeyAdapter {
    public boolean leftPressed, rightPressed, upPressed, downPressed;
    public GuideKeys(int left, int right, int up, int down, int fire1, int fire2) {}
}
