/*
 * Walks the app lock flows through real screens: choosing PIN in AppSettingActivity and setting a
 * code in PasswordSetActivity, setting a pattern by touch events, and unlocking through
 * UnlockActivity with a lockout. The helpers click(), typePin() and draw() each idle the main
 * looper after acting, so posted UI updates have run before the next assertion. setIntent keeps
 * the intent that opened the set screen so its result can be fed back to the settings screen.
 */
package com.torlabex.whatsapp.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.emoji.ui.AppSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.LockSettings;
import unnamed.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    @Before
    public void enableClicks() throws Exception {
        // Each test first runs the enableClicks setup from WaScreensTest.
        new com.torlabex.whatsapp.emoji.ui.WaScreensTest().enableClicks();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void typePin(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            // Each character picks its digit button through c - '0', so "1234" clicks digits 1, 2,
            // 3 and 4; any character other than 0 to 9 indexes outside the array and throws.
            click(activity, new int[]{R.id.digitTV0, R.id.digitTV1, R.id.digitTV2, R.id.digitTV3, R.id.digitTV4,
                    R.id.digitTV5, R.id.digitTV6, R.id.digitTV7, R.id.digitTV8, R.id.digitTV9}[c - '0']);
        }
        // The apply button submits the digits typed so far.
        click(activity, R.id.applyIV);
    }

    /** Draws through the given cells (0..8, row by row) of the 300 x 300 pad. */
    private static void draw(View pad, int... cells) {
        // All events share one timestamp; the pad only gets positions and action types.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell is DOWN, the last is UP and the ones between are MOVE; a single cell
            // sends only DOWN, because the first check wins.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Aims at the centre of a 100-pixel cell: cell 5 gives x = 2 * 100 + 50 = 250 and y =
            // 1 * 100 + 50 = 150.
            float x = (cells[i] % 3) * 100 + 50;
            float y = (cells[i] / 3) * 100 + 50;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Kept so receiveResult can be given the same intent that opened the set screen.
     */
    private Intent setIntent;

    private Activity startSetScreen(AppSettingActivity settings) {
        click(settings, R.id.changePWDItem);
        Intent intent = setIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PasswordSetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PasswordSetActivity.class, intent).setup().get();
    }

    @Test
    public void setsPinThroughTheSettingsAndRejectsAMismatch() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        // Pick PIN as the lock type.
        click(settings, R.id.lockTypeItem);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1, the second entry, is the one the test expects to select PIN.
        chooser.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("PIN", LockSettings.getInstance().getLockType());

        Activity setScreen = startSetScreen(settings);
        // Two digits are expected to be rejected with the too-short toast while staying in the
        // input.
        typePin(setScreen, "12");
        assertEquals(setScreen.getString(R.string.lock_password_too_short_info), ShadowToast.getTextOfLatestToast());
        // Two deletes clear the two digits left from the short attempt, so the next PIN starts
        // empty.
        click(setScreen, R.id.deleteIV);
        click(setScreen, R.id.deleteIV);
        typePin(setScreen, "1234");
        // After a valid first entry the screen is expected to ask for confirmation.
        assertEquals(setScreen.getString(R.string.lock_confirm_info), ((TextView) setScreen.findViewById(R.id.inputInfoTV)).getText().toString());
        // A different confirmation shows the error and keeps the screen open; the next matching
        // entry then finishes it.
        typePin(setScreen, "1235");
        assertEquals(View.VISIBLE, setScreen.findViewById(R.id.pinCodeErrorTV).getVisibility());
        assertFalse(setScreen.isFinishing());
        typePin(setScreen, "1234");
        assertTrue(setScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setScreen).getResultCode());
        // The confirmed PIN is expected to be stored under the "PIN" key and the lock enabled.
        assertEquals("1234", PrefsUtils.getString("PIN", ""));
        assertTrue(LockSettings.getInstance().isEnabled());

        // Delivers the set screen's OK result by hand, since the two activities are not linked in
        // the test.
        shadowOf(settings).receiveResult(setIntent, Activity.RESULT_OK, null);
        assertEquals(settings.getString(R.string.code_set), ShadowToast.getTextOfLatestToast());
        assertEquals(settings.getString(R.string.change_pin), ((TextView) settings.changePwdItem.findViewById(R.id.siv_title)).getText().toString());
    }

    @Test
    public void patternNeedsFourDotsAndTheSameSecondDrawing() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        Activity setScreen = startSetScreen(settings);
        View pad = setScreen.findViewById(R.id.patternCodeView);
        TextView info = setScreen.findViewById(R.id.inputInfoTV);

        // Three cells are expected to be too short.
        draw(pad, 0, 1, 2);
        assertEquals(setScreen.getString(R.string.lock_password_too_short_info), info.getText().toString());
        // Four cells are accepted as a first drawing; the next drawing must repeat it.
        draw(pad, 0, 1, 2, 5);
        assertEquals(setScreen.getString(R.string.lock_confirm_info), info.getText().toString());
        draw(pad, 0, 1, 2, 4);
        assertEquals(setScreen.getString(R.string.lock_pattern_mismatch_info), info.getText().toString());
        // After a second the screen starts over with a first drawing.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(setScreen.getString(R.string.lock_draw_pattern_info), info.getText().toString());
        draw(pad, 3, 4, 5, 8);
        draw(pad, 3, 4, 5, 8);
        assertTrue(setScreen.isFinishing());
        // The expected stored form of the 3-4-5-8 drawing is checked as the literal the test
        // gives.
        assertEquals("10111222", PrefsUtils.getString("Pattern", ""));
    }

    @Test
    public void lockOpensTheSettingsBehindTheCodeAndLocksOutAfterFiveMisses() {
        AppSettingActivity host = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // No lock type is set yet, so opening is expected to go straight to the settings screen.
        applock.AppLockHelper.open(host);
        assertEquals(AppSettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The lock type is written through SharePreferenceManager, while the code itself goes
        // through PrefsUtils.
        com.dalmelia.lib.uitls.SharePreferenceManager.putString(LockSettings.KEY_LOCK_TYPE, "PIN");
        PrefsUtils.putString("PIN", "2580");
        applock.AppLockHelper.open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), intent.getComponent().getClassName());
        Activity unlock = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
        // Five wrong entries in a row are expected to start the lockout countdown.
        for (int i = 0; i < 5; i++) {
            typePin(unlock, "1111");
        }
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.countDownRootView).getVisibility());
        // The right PIN during the countdown is expected to be ignored, so the screen does not
        // finish.
        typePin(unlock, "2580");
        assertFalse(unlock.isFinishing());
        // Moving the virtual clock 30 seconds is expected to end the countdown and hide its view.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, unlock.findViewById(R.id.countDownRootView).getVisibility());
        typePin(unlock, "2580");
        assertTrue(unlock.isFinishing());
        assertEquals(AppSettingActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }
}
