/*
 * Holds a mutable two-component float vector for game geometry. Most operations come in pairs: the
 * instance form changes this vector in place, while the static form leaves its arguments untouched
 * and returns a new vector.
 */
import java.awt.Dimension;

public class Vector2 {
    public float x, y;
    
    public Vector2(){}
    
    public Vector2(float x, float y){
        this.x = x;
        this.y = y;
    }
    
    public Vector2(Dimension d){
        this.x = d.width;
        this.y = d.height;
    }
    
    public Vector2(Vector2 v){
        this.x = v.x;
        this.y = v.y;
    }
    
    public void copy(Vector2 v){
        this.x = v.x;
        this.y = v.y;
    }
    
    /**
     * The cast truncates toward zero, so -1.7 becomes -1, not -2.
     */
    public int intX(){
        return (int)x;
    }
    
    public int intY(){
        return (int)y;
    }
    
    public boolean equals(Vector2 a){
        return equals(a, 0.0);
    }

    /**
     * Each component is checked on its own against an inclusive tolerance, so (1,2) and (1.5,2)
     * match at accuracy 0.5 but not at 0.4.
     */
    public boolean equals(Vector2 a,double accuracy){
        if(Math.abs(x-a.x)>accuracy)
            return false;
        if(Math.abs(y-a.y)>accuracy)
            return false;
        else
            return true;
    }
    
    public float length(){
        return (float)Math.sqrt(x*x+y*y);
    }
    
    /**
     * A zero-length vector divides 0 by 0, and its components become NaN.
     */
    public void normalize(){
        this.divide(length());
    }
    
    public static Vector2 normalize(Vector2 a){
        float l = a.length();
        return new Vector2(a.x/l, a.y/l);
    }
    
    public void negative(){
        x = -x;
        y = -y;
    }
    
    public static Vector2 negative(Vector2 a){
        return new Vector2(-a.x, -a.y);
    }
    
    public void divide(float v){
        x/=v;
        y/=v;
    }
    
    public static Vector2 divide(Vector2 a,float v){
        return new Vector2(a.x/v,a.y/v);
    }
    
    public void multiply(float v){
        x*=v;
        y*=v;
    }
    
    public static Vector2 multiply(Vector2 a, float v){
        return new Vector2(a.x*v, a.y*v);
    }
    
    public void add(Vector2 a){
        x+=a.x;
        y+=a.y;
    }
    
    public static Vector2 add(Vector2 a,Vector2 b){
        return new Vector2(a.x+b.x,a.y+b.y);
    }
    
    public void substract(Vector2 a){
        x-=a.x;
        y-=a.y;
    }
    
    public static Vector2 substract(Vector2 a, Vector2 b){
        return new Vector2(a.x-b.x, a.y-b.y);
    }
    
    public static float dot(Vector2 a, Vector2 b){
        return a.x*b.x+a.y*b.y;
    }
    
    // Rotate vector 90 degrees to left, X axis to east and Y axis to north
    public void cross(){
        // y is overwritten first, so its old value is saved for x; with the Y axis north, (1,0)
        // turns into (0,1).
        float oldY = y;
        y = x;
        x = -oldY;
    }
    
    // Rotate vector 90 degrees to left, X axis to east and Y axis to north
    public static Vector2 cross(Vector2 a){
        return new Vector2(-a.y, a.x);
    }
    
    /**
     * Blends linearly: scale 0 gives a and 1 gives b, so a=(0,0), b=(4,2) at 0.25 gives (1,0.5).
     * Values outside 0..1 extrapolate past the ends.
     */
    public static Vector2 interpolate(Vector2 a, Vector2 b, float scale){
        return new Vector2(
            (1-scale)*a.x+(scale)*b.x,
            (1-scale)*a.y+(scale)*b.y
        );
    }
    
    public String toString() {
        return  "X: " + this.x + "  Y: " + this.y;
    }
    
}
