// SKELETON
public class GuideAxis {
    public float value;
    public GuideAxis(float a, float b, float c) {}
    public void update(boolean plus, boolean minus) {}
    public boolean centered() { return true; }
}
