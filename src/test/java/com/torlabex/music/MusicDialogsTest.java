/*
 * Checks two dialogs and one guide screen under Robolectric by clicking their buttons and reading
 * what follows. The ringtone guide either dismisses itself and runs its listener, or starts a Play
 * Store intent and closes. The import tip closes from its close button. The sync guide finishes
 * with RESULT_OK or RESULT_CANCELED depending on which button was pressed. Each test builds its
 * own activity, and the click debouncer is re-armed before every test.
 */
package com.torlabex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvalia.ringtone.ui.dialog.RingtoneInstallGuideDialog;
import com.mp4mp3.R;
import com.torlabex.music.ui.YTPlaylistSyncGuideActivity;
import com.torlabex.music.ui.dialog.ImportPlaylistTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicDialogsTest {
    @Before
    public void rearmClicks() throws Exception {
        MusicTestSupport.resetClickDebounce();
    }


    @Test
    public void ringtoneGuideRunsActionOrOpensPlayStoreAndTipCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RingtoneInstallGuideDialog guide = new RingtoneInstallGuideDialog(activity);
        boolean[] acted = new boolean[1];
        // The listener stores whether the dialog was already hidden when it ran, so acted[0] being
        // true shows that the dismiss happens before the action.
        guide.setActionListener(() -> acted[0] = !guide.isShowing());
        guide.show();
        // The guide must not be cancelable, so back presses and outside touches cannot close it;
        // only its buttons can.
        assertFalse(shadowOf(guide).isCancelable());
        guide.findViewById(R.id.ringtone_action_btn).performClick();
        assertTrue(acted[0]);

        guide.show();
        // Draining the main looper lets the second show() settle before the install button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.ringtone_install_btn).performClick();
        // getNextStartedActivity takes the intent that the install button started from the
        // application's queue; a null here would mean nothing was started.
        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.mp4avi&t=guide", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        assertFalse(guide.isShowing());

        ImportPlaylistTipDialog tip = new ImportPlaylistTipDialog(activity);
        tip.show();
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.import_tip_close_btn).performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void youTubePlaylistSyncGuideShowsVersionAndReturnsTheChoice() {
        YTPlaylistSyncGuideActivity guide = Robolectric.buildActivity(YTPlaylistSyncGuideActivity.class).setup().get();
        android.widget.TextView message = guide.findViewById(R.id.yt_sync_guide_message_tv);
        // Only the prefix is checked, because the test does not pin the version text that is
        // filled in after the space.
        assertTrue(message.getText().toString().startsWith("yt_sync_guide_message "));
        guide.findViewById(R.id.positive_btn).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());

        // A fresh activity is used because the first one is already finishing; createPackView acts
        // as the cancelling choice.
        YTPlaylistSyncGuideActivity later = Robolectric.buildActivity(YTPlaylistSyncGuideActivity.class).setup().get();
        later.findViewById(R.id.createPackView).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(later).getResultCode());
    }
}
