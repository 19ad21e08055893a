package unnamed;

/**
 * The state of a long-press speed-up over a player of the given width: 0 idle, 1 pressed and
 * waiting for the finger to move past the slop, 2 tracking. Moving the finger by a step changes
 * the speed tier; the hysteresis keeps it from flickering at a border.
 */
public class SpeedUpTracker {
    public int state;
    public float startX;
    public float currentSpeed = 1.0f;
    public float savedSpeed = 1.0f;
    public boolean fromRightEdge;
    public final int width;
    public final float touchSlop;
    public final float stepDistance;
    public final float hysteresis;
    public final float rightZoneWidth;

    public SpeedUpTracker(int width) {
        this.width = width;
        this.stepDistance = width * 0.15f;
        this.touchSlop = width * 0.02f;
        this.hysteresis = stepDistance * 0.2f;
        this.rightZoneWidth = width * 0.2f;
    }
}
