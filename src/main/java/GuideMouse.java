// SKELETON
public class GuideMouse {
}
