/**
 * The bike's manager, standing at the start of the track
 */
public class Manager {

    // Frames: standing, and when the bike has fallen
    public static final int MANAGER_STAND = 0;
    public static final int MANAGER_FALLED = 1;
    public static final int MANAGER_AMOUNT = 2;
    // His x on the track, near the start
    static final int PLACE_X = 20;

    public static Images images;

    private Bike bike;
    // ground height where he stands
    private int place;
    private int frame = MANAGER_STAND;

    public static void loadStaticMedia() {
        if (images == null)
            images = new Images("pics/manager_", ".gif", MANAGER_AMOUNT, "Manager");
    }

    public Manager(Bike bike, int place) {
        this.bike = bike;
        this.place = place;
    }

    // His frame follows the bike
    public void update() {
        // Follows bike.falled every update; he stands again as soon as it clears.
        frame = bike.falled ? MANAGER_FALLED : MANAGER_STAND;
    }

    // Draws him with his feet on the ground, through the view
    public void draw(Gbuffer buf) {
        images.centerTouchPoint(frame);
        // PLACE_X is a track x, turned to screen x through the view.
        int x = (int)buf.bg.getScreenX(PLACE_X);
        // Raised by half the frame's height so his feet, not his middle, are at the ground height.
        int y = (int)buf.bg.getScreenY(place) - images.getSize(frame).height / 2;
        images.draw(buf.bufferG, x, y, frame);
    }
}
