/**
 * Hiscore order where a higher score is better
 */
public class HiscoreOrderAsc implements HiscoreOrder {
    public boolean isBetterThan(int score, int other) {
        // Strict, so an equal score is not better, as the interface requires.
        return score > other;
    }
}
