/**
 * Ranking direction of a hiscore list
 */
public interface HiscoreOrder {
    // True if score is strictly better than other; a tie is not better.
    public boolean isBetterThan(int score, int other);
}
