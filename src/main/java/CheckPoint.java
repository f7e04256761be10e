// SKELETON
public class CheckPoint {
    public int place;
    public CheckPoint(int x) { place = x; }
}
