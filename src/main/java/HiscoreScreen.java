// SKELETON
public class HiscoreScreen {
    public Hiscores hiscores;
    public boolean isNeededToShow = false;
    public static void loadStaticMedia(Trial trial) {}
    public HiscoreScreen(Trial trial) {}
    public void informLastResult(int points) {}
    public void run() {}
}
