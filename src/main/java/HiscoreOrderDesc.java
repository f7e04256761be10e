/**
 * Hiscore order where a lower score is better, as with penalty points
 */
public class HiscoreOrderDesc implements HiscoreOrder {
    public boolean isBetterThan(int score, int other) {
        // Strict, so an equal score is not better, as the interface requires.
        return score < other;
    }
}
