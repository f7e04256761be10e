// SKELETON
public class PhysicsPoint extends PhysicsWorld {
    public Vector2 place = new Vector2(0, 0);
    public Vector2 speed = new Vector2(0, 0);
    public float mass = 1.0f;
    public PhysicsPoint() {}
    public PhysicsPoint(Vector2 place, Vector2 speed, float mass) {}
    public void copy(PhysicsPoint p) {}
    public void update() {}
    public void collisionToSlope(Vector2 slope, float friction) {}
    public float getCollisionPower(Vector2 slope) { return 0; }
}
