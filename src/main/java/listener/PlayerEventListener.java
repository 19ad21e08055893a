package listener;

import android.os.Bundle;

/**
 * The raw events of the player (PlayerBase event codes).
 */
public interface PlayerEventListener {
    default void onPlayerEvent(int eventCode, Bundle bundle) {
    }
}
