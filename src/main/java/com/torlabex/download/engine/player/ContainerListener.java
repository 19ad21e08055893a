/*
 * Passes each error the player container reports, with its code and bundle unchanged, to
 * MediaPlayer.dispatchError for the MediaPlayer singleton.
 */
package com.torlabex.download.engine.player;

import android.os.Bundle;

import container.PlayerContainer;

/**
 * Hands the decoder's errors to the player.
 */
class ContainerListener implements PlayerContainer.OnContainerListener {
    @Override
    public void onError(int errorCode, Bundle bundle) {
        MediaPlayer.dispatchError(MediaPlayer.getInstance(), errorCode, bundle);
    }
}
