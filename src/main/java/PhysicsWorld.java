/**
 * Base of the physics classes: the world's constants, per frame
 */
public class PhysicsWorld {
    // speed added downward every frame (screen y grows downward)
    protected static final float gravity = 0.25f;
    // share of its speed a point keeps every frame (air drag)
    protected static final float airDamping = 0.995f;
    // share of its spin a wheel keeps every frame (rolling resistance)
    protected static final float spinDamping = 0.995f;
    // a wheel's spin inertia over mass*radius^2: the higher, the more of the slip goes to its speed
    protected static final float wheelInertia = 1.5f;
}
