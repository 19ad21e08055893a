package unnamed;

/**
 * Marks a screen that shows on top of another one, e.g. a tip.
 */
public interface ScreenMarker {
}
