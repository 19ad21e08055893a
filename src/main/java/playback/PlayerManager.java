package playback;

import com.torlabex.download.engine.player.cover.GestureCover;
import com.torlabex.whatsapp.sticker.base.Framework;

import container.PlayerContainer;

/**
 * Holds the one player container of the app, with its gesture cover, and the player code it
 * starts with.
 */
public class PlayerManager {
    /** The player code of a fresh container: 200, the EXO decoder. */
    private static final int DEFAULT_PLAYER_CODE = 200;
    private static PlayerManager sInstance;

    private PlayerContainer mContainer;

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new PlayerManager();
        }
        return sInstance;
    }

    public synchronized PlayerContainer getContainer() {
        if (mContainer == null) {
            mContainer = new PlayerContainer(Framework.getContext());
            mContainer.setPlayerCode(DEFAULT_PLAYER_CODE);
            mContainer.addCover("gesture_cover", new GestureCover(Framework.getContext()));
        }
        return mContainer;
    }

    public int getType() {
        return DEFAULT_PLAYER_CODE;
    }

    public void setPlayerType(int playerCode) {
        getContainer().setPlayerCode(playerCode);
    }
}
