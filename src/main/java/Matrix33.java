/**
 * 3x3 matrix for 2D homogeneous transforms (rotation and translation of vector objects)
 */
public class Matrix33 {
    // m[row][column]; the third column holds the translation
    public float[][] m = {{1,0,0},{0,1,0},{0,0,1}};

    // identity
    public Matrix33() {}

    // transforms a point (x, y, 1)
    public static Vector2 multiply(Matrix33 a, Vector2 v) {
        // v's third coordinate is taken as 1, so the translation column applies; the third row is
        // not used.
        return new Vector2(a.m[0][0]*v.x + a.m[0][1]*v.y + a.m[0][2],
                           a.m[1][0]*v.x + a.m[1][1]*v.y + a.m[1][2]);
    }

    // a*b: the result applies b first, then a
    public static Matrix33 multiply(Matrix33 a, Matrix33 b) {
        // A new matrix is returned, so a and b stay unchanged and may be the same object.
        Matrix33 ret = new Matrix33();
        for(int r = 0;r < 3;r++)
            for(int c = 0;c < 3;c++)
                ret.m[r][c] = a.m[r][0]*b.m[0][c] + a.m[r][1]*b.m[1][c] + a.m[r][2]*b.m[2][c];
        return ret;
    }
}
