package callback;

/**
 * Marks a screen that is opened for one action and closes itself when it is done.
 */
public interface ActionCallback {
}
