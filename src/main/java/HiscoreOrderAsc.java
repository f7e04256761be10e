// SKELETON
public class HiscoreOrderAsc implements HiscoreOrder {
    public boolean isBetterThan(int score, int other) { return score > other; }
}
