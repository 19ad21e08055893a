/*
 * Robolectric test that the reward dialog grants nothing when no ad can be shown. The dialog is
 * opened in a themed context over a bare activity, its action button is pressed, and seven seconds
 * of main-looper time are run.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.music.base.ui.dialog.MusicCoreRewardDialog;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    @Test
    public void withoutAnAdServiceNothingIsGranted() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Wraps the host so the dialog's context uses AppTheme.
        MusicCoreRewardDialog dialog = new MusicCoreRewardDialog(new ContextThemeWrapper(host, R.style.AppTheme));
        dialog.show();
        Library.click(dialog.findViewById(R.id.action_btn));
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // The ad never loads: the dialog closes with no ad watched and no reward.
        assertFalse(dialog.isShowing());
        // The rewarded-time preference still reads as the default 0, so no reward time was
        // written.
        assertEquals(0L, SharePreferenceManager.getLong("key_music_core_rewarded_time", 0L));
    }
}
