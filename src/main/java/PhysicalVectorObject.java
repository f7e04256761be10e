/**
 * Base of objects drawn from vector models placed by physics points: builds the model matrices
 */
public class PhysicalVectorObject {

    // turned by the sphere's angle
    protected Matrix33 applyDirection(Matrix33 m, PhysicsSphere s) {
        // The rotation is multiplied on the left, so it turns m's result.
        return Matrix33.multiply(new RotateMatrix33(s.angle), m);
    }

    // the model's +x axis turned onto the direction from b to a
    protected Matrix33 applyDirection(Matrix33 m, Vector2 a, Vector2 b) {
        // Example: a (1,1), b (0,0) gives pi/4, right and down on screen.
        return Matrix33.multiply(new RotateMatrix33(getDirRadians(Vector2.substract(a, b))), m);
    }

    // moved to the place's position on screen
    protected Matrix33 applyPlace(Matrix33 m, Vector2 place, Gbuffer buf) {
        Matrix33 t = new Matrix33();
        t.m[0][2] = buf.bg.getScreenX(place.x);
        t.m[1][2] = buf.bg.getScreenY(place.y);
        // Applied last, after any rotation, so the model turns about its own origin.
        return Matrix33.multiply(t, m);
    }

    protected float getDirRadians(Vector2 v) {
        return (float)Math.atan2(v.y, v.x);
    }

    // where value lies between start and end, limited to 0..1
    protected float getInterpolateTime(float value, float start, float end) {
        // Needs end != start. Example: 15 between 10 and 20 gives 0.5.
        float t = (value-start)/(end-start);
        if(t < 0) return 0;
        if(t > 1) return 1;
        return t;
    }
}
