/*
 * Hosts the analysis progress bar and the cloud syncing bar side by side in a plain activity and
 * drives both through events posted on the default EventBus. Each post is checked straight after
 * it, with no looper idling, so both views update within the post call itself.
 */
package com.torlabex.music.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvalia.music.base.event.AnalyzeProcessEvent;
import com.galvalia.music.cloud.event.CloudSyncingFinishEvent;
import com.galvalia.music.cloud.event.CloudSyncingStartEvent;
import com.mp4mp3.R;
import com.torlabex.music.ui.view.MusicAnalyzeProgressView;
import com.torlabex.music.ui.view.MusicCloudSyncingView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MusicStatusViewsTest {
    @Test
    public void analysisBarShowsTheRemainingCountAndOpensTheProgressScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is applied before the two views are created from this activity.
        activity.setTheme(R.style.AppTheme);
        LinearLayout root = new LinearLayout(activity);
        MusicAnalyzeProgressView analyze = new MusicAnalyzeProgressView(activity);
        MusicCloudSyncingView syncing = new MusicCloudSyncingView(activity);
        root.addView(analyze);
        root.addView(syncing);
        activity.setContentView(root);
        // The analysis bar stays hidden until a progress event arrives.
        assertEquals(View.GONE, analyze.getVisibility());

        EventBus.getDefault().post(new AnalyzeProcessEvent(7));
        assertEquals(View.VISIBLE, analyze.getVisibility());
        assertEquals("7", ((TextView) analyze.findViewById(R.id.remainCountTV)).getText().toString());
        // Tapping the bar opens a dialog; its positive button, once the looper has run, starts the
        // analyzing screen.
        analyze.findViewById(R.id.analyzeVG).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AnalyzingMediaActivity.class.getName(), shadowOf((Activity) activity).getNextStartedActivity().getComponent().getClassName());
        // A remaining count of 0 hides the bar.
        EventBus.getDefault().post(new AnalyzeProcessEvent(0));
        assertEquals(View.GONE, analyze.getVisibility());

        // the cloud sync's own start and finish events
        EventBus.getDefault().post(new CloudSyncingStartEvent());
        assertEquals(View.VISIBLE, syncing.getVisibility());
        EventBus.getDefault().post(new CloudSyncingFinishEvent(true));
        assertEquals(View.GONE, syncing.getVisibility());
        root.removeAllViews();
    }
}
