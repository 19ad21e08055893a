package rb;

/**
 * Where the player page finds the player that shows videos: the app's one player.
 */
public final class VideoPlayerRegistry {
    private static final VideoPlayerRegistry sInstance = new VideoPlayerRegistry();

    private VideoPlayerRegistry() {
    }

    public static VideoPlayerRegistry getInstance() {
        return sInstance;
    }

    public player.PlayerManager getPlayer() {
        return player.PlayerManager.getInstance();
    }
}
