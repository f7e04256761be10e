// SKELETON
public class Digit {
    public Digit(String color) {}
}
