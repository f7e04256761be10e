// SKELETON
public class PhysicsSphere extends PhysicsPoint {
    public float radius;
    public float angularSpeed;
    public float angle;
    public PhysicsSphere(Vector2 place, Vector2 speed, float mass, float radius, float angle) {}
    public void update() {}
    public void slowAngularSpeed(float amount) {}
    public void collisionToSlope(Vector2 slope, Vector2 contactPoint, float friction) {}
}
