/**
 * Something that a RePainter repaints
 */
public interface RePaintable {
    /**
     * Called on the RePainter's thread once per frame until exit is set.
     */
    public void repaint();
}
