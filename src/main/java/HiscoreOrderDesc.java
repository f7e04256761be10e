// SKELETON
public class HiscoreOrderDesc implements HiscoreOrder {
    public boolean isBetterThan(int score, int other) { return score < other; }
}
