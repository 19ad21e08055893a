package unnamed;

/**
 * Logs the outcome of saving or unsaving a playlist on YouTube.
 */
public class LikeCallback extends ResponseCallback {
    public LikeCallback(int action) {
        super(action);
    }
}
