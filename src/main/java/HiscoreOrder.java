// SKELETON
public interface HiscoreOrder {
    public boolean isBetterThan(int score, int other);
}
