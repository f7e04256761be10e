/**
 * A control axis driven by two keys: moves toward 1 or -1 while a key is held and back to 0 when
 * neither is
 */
public class GuideAxis {
    public float value;
    private float step;         // change per update while a key is held
    private float returnStep;   // change per update back toward the centre
    private float deadZone;     // values this close to 0 count as centred

    public GuideAxis(float step, float returnStep, float deadZone) {
        this.step = step;
        this.returnStep = returnStep;
        this.deadZone = deadZone;
    }

    /**
     * Both keys or neither return toward 0; the clamps keep value within -1..1 and stop the return
     * exactly at 0.
     */
    public void update(boolean plus, boolean minus) {
        if(plus && !minus) {
            value = Math.min(1, value + step);
        } else if(minus && !plus) {
            value = Math.max(-1, value - step);
        } else if(value > 0) {
            value = Math.max(0, value - returnStep);
        } else {
            // Also taken when value is exactly 0, where min keeps it at 0.
            value = Math.min(0, value + returnStep);
        }
    }

    public boolean centered() {
        // Strict: a value equal to deadZone does not count as centred.
        return Math.abs(value) < deadZone;
    }
}
