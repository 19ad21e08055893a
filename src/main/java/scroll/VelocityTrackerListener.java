package scroll;

/**
 * Hears a list's scrolling turn fast and then slow again; both do nothing unless overridden.
 */
public class VelocityTrackerListener {
    public VelocityTrackerListener() {
    }

    public void onScrollFast() {
    }

    public void onScrollSlow() {
    }
}
