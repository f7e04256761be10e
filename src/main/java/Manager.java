// SKELETON
public class Manager {
    public static void loadStaticMedia() {}
    public Manager(Bike bike, int place) {}
    public void update() {}
    public void draw(Gbuffer buf) {}
}
