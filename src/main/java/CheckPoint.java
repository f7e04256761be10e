/**
 * A checkpoint of a track: its x position on the ground
 */
public class CheckPoint {
    public int place;

    public CheckPoint(int x) {
        // Stored as given, with no range check.
        place = x;
    }
}
