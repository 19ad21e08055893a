/*
 * Shows an equalizer screen. It builds a fragment through f_2, passing a white color and the
 * player's current audio session id, and places it into equalizer_layout.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.brisania.equalizer.f_2;

import base.BaseActivity;

import res.ColorRes;
import res.IdRes;
import res.LayoutIds;

import player.PlayerManager;

public class EqualizerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_equalizer);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }

        f_2 equalizerFragment = f_2.u()
                .b(getResources().getColor(ColorRes.white))
                .c(PlayerManager.getInstance().getAudioSessionId()).a();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The session id is read once, when the fragment is built, so it reflects the player at
        // the time this screen opens.
        trans.add(IdRes.equalizer_layout, equalizerFragment);
        trans.commit();
    }

    @Override
    protected boolean isBaseFeatureEnabled() {
        return false;
    }
}
