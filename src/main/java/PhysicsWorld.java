// SKELETON
public class PhysicsWorld {
    protected static final float gravity = 0.3f;
}
