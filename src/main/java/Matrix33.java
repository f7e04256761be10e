// SKELETON
public class Matrix33 {
    public float[][] m = {{1,0,0},{0,1,0},{0,0,1}};
    public Matrix33() {}
    public static Vector2 multiply(Matrix33 a, Vector2 v) { return new Vector2(v); }
    public static Matrix33 multiply(Matrix33 a, Matrix33 b) { return new Matrix33(); }
}
