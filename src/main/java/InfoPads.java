// SKELETON
public class InfoPads {
    public static class PointsInfo { public int total; }
    public static class PenaltyInfo { public void showPenalty(int points, boolean timeOver) {} }
    public PointsInfo pointsInfo = new PointsInfo();
    public PenaltyInfo penaltyInfo = new PenaltyInfo();
    public static void loadStaticMedia() {}
    public InfoPads(Gbuffer buf) {}
    public boolean isTimeOver() { return false; }
    public int getPointsAmount() { return 0; }
    public void draw(Gbuffer buf) {}
}
