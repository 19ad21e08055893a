package rb;

/**
 * The app's player under another name; see player.PlayerManager.
 */
public final class PlayerManager {
    private PlayerManager() {
    }

    public static player.PlayerManager getInstance() {
        return player.PlayerManager.getInstance();
    }
}
