/**
 * A wheel: a point with a radius that spins, and rolls on the ground through its friction
 */
public class PhysicsSphere extends PhysicsPoint {
    public float radius;
    public float angularSpeed;  // radians per frame, positive rolls to the right
    public float angle;

    public PhysicsSphere(Vector2 place, Vector2 speed, float mass, float radius, float angle) {
        super(place, speed, mass);
        this.radius = radius;
        this.angle = angle;
    }

    public void update() {
        super.update();
        angularSpeed *= spinDamping;
        // Damped before the spin is added to the angle.
        angle += angularSpeed;
    }

    // the brake: spin slowed toward 0 by amount
    public void slowAngularSpeed(float amount) {
        // amount must be >= 0; the spin never crosses zero.
        if(angularSpeed > amount)
            angularSpeed -= amount;
        else if(angularSpeed < -amount)
            angularSpeed += amount;
        else
            angularSpeed = 0;
    }

    // The wheel on the ground: no speed into it is left, and the slip between the wheel's rim
    // (angularSpeed*radius) and its speed along the slope is shared out between the two by the
    // wheel's inertia, all of it in a frame on friction 1; so the spin drives the wheel and the
    // ground turns it.
    public void collisionToSlope(Vector2 slope, Vector2 contactPoint, float friction) {
        Vector2 normal = Matrix33.multiply(toNormal, slope);
        // Unlike PhysicsPoint, the impact itself takes no friction here.
        float out = Math.max(0, Vector2.dot(speed, normal));
        float along = Vector2.dot(speed, slope);
        // Example: inertia 1.5, friction 1, rim speed 2, along 0: grip 1.2 and the rim drops by
        // 0.8, so both end at 1.2.
        float grip = (angularSpeed*radius - along)*friction*wheelInertia/(wheelInertia+1);
        along += grip;
        // radius must not be 0.
        angularSpeed -= grip/(wheelInertia*radius);
        speed = new Vector2(slope.x*along + normal.x*out, slope.y*along + normal.y*out);
    }
}
