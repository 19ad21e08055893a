package common;

/**
 * The top-activity tracker of unnamed.ActivityTracker; getInstance is inherited from it.
 */
public class ActivityTracker extends unnamed.ActivityTracker {
    protected ActivityTracker() {
    }
}
