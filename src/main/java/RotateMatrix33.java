/**
 * Rotation matrix; with screen y growing downward a positive angle turns clockwise on screen,
 * so 1.5 pi turns (1,0) into (0,-1)
 */
public class RotateMatrix33 extends Matrix33 {
    public RotateMatrix33(float radians) {
        float c = (float)Math.cos(radians);
        float s = (float)Math.sin(radians);
        // Example at 1.5 pi: cos 0, sin -1, so (1,0) becomes (0,-1).
        m[0][0] = c; m[0][1] = -s;
        m[1][0] = s; m[1][1] = c;
    }
}
