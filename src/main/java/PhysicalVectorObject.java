// SKELETON
public class PhysicalVectorObject {
    protected Matrix33 applyDirection(Matrix33 m, PhysicsSphere s) { return m; }
    protected Matrix33 applyDirection(Matrix33 m, Vector2 a, Vector2 b) { return m; }
    protected Matrix33 applyPlace(Matrix33 m, Vector2 place, Gbuffer buf) { return m; }
    protected float getDirRadians(Vector2 v) { return 0; }
    protected float getInterpolateTime(float value, float start, float end) { return 0; }
}
