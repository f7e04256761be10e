// SKELETON
public class RotateMatrix33 extends Matrix33 {
    public RotateMatrix33(float radians) {}
}
