/**
 * A point mass moved by gravity and springs, which stops against the ground
 */
public class PhysicsPoint extends PhysicsWorld {
    // same turn as Ground's: slope to outward normal
    protected static final RotateMatrix33 toNormal = new RotateMatrix33((float)Math.PI*1.5f);
    public Vector2 place = new Vector2(0, 0);
    public Vector2 speed = new Vector2(0, 0);
    public float mass = 1.0f;

    public PhysicsPoint() {}

    public PhysicsPoint(Vector2 place, Vector2 speed, float mass) {
        // Copied so the point shares no vectors with the caller.
        this.place = new Vector2(place);
        this.speed = new Vector2(speed);
        this.mass = mass;
    }

    public void copy(PhysicsPoint p) {
        place = new Vector2(p.place);
        speed = new Vector2(p.speed);
        mass = p.mass;
    }

    // gravity, then the move by speed
    public void update() {
        // Gravity before damping, and place moves with the new speed: from rest speed.y becomes
        // 0.24875.
        speed = new Vector2(speed.x*airDamping, (speed.y + gravity)*airDamping);
        place.x += speed.x;
        place.y += speed.y;
    }

    // No speed into the ground is left; along the slope the ground's friction slows the point
    // by at most friction times the speed the impact took (Coulomb friction).
    public void collisionToSlope(Vector2 slope, float friction) {
        // slope must have length 1, as the dot products are used as components; (1,0) gives normal
        // (0,-1), up on screen.
        Vector2 normal = Matrix33.multiply(toNormal, slope);
        float out = Vector2.dot(speed, normal);
        float slow = 0;
        // Only speed into the ground is removed; speed away from it is kept.
        if(out < 0) {
            slow = -out*friction;
            out = 0;
        }
        float along = Vector2.dot(speed, slope);
        // Friction can stop the slide but never reverse it.
        if(Math.abs(along) <= slow)
            along = 0;
        else
            along -= Math.signum(along)*slow;
        speed = new Vector2(slope.x*along + normal.x*out, slope.y*along + normal.y*out);
    }

    // speed of the impact into the ground
    public float getCollisionPower(Vector2 slope) {
        float into = -Vector2.dot(speed, Matrix33.multiply(toNormal, slope));
        // Moving away from the ground counts as 0.
        return into > 0 ? into : 0;
    }
}
