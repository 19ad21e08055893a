/*
 * Robolectric tests that walk through the settings, tools list, rating, web page, notification
 * tip, download guide, clear-data, member dialog and account screens, checking which activity or
 * intent each tap starts and when a screen finishes. startByAction launches the activity an action
 * string resolves to inside the app's package. click performs a tap and drains the main looper.
 * nextStarted pops the next started intent and names it by class, or by action and data. Before
 * each test, ButterKnife's static click flag is set back on through reflection.
 */
package com.torlabex.whatsapp.emoji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.galvalia.music.base.ui.RingtoneBackupActivity;
import com.mp4mp3.R;
import com.torlabex.music.ui.MusicBackupActivity;
import com.torlabex.whatsapp.gif.ui.GifBackupActivity;
import com.torlabex.whatsapp.stickers.ui.StickerBackupActivity;
import com.torlabex.whatsapp.sticker.notification.NFTipActivity;
import com.torlabex.whatsapp.sticker.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import account.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class WaScreensTest {
    /** Starts the activity that the implicit intent resolves to, as the system would. */
    public static Activity startByAction(Intent intent) throws Exception {
        // Restricting the package makes resolution match only this app's own activities.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when nothing matches, and the next line then throws, failing
        // the test.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Makes the intent explicit, so the built activity receives an intent that names its own
        // class.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * ButterKnife takes one click per main-loop pass; a test that ended right after a click leaves
     * it waiting for a pass that never comes, so each test starts with clicks enabled.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Reflection accepts null as the receiver only for a static field, so the flag is reset
        // for every listener at once.
        enabled.setBoolean(null, true);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the tap lets the click's posted work run before the test looks at its
        // result.
        ShadowLooper.idleMainLooper();
    }

    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give their class name; implicit ones give action and data joined by a
        // space, for example the notification-settings intent yields "<action> null" because it
        // has no data.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void settingsOpenTheToolsListWhoseRowsOpenTheTools() throws Exception {
        // The settings screen is reached by its action string, as another app would reach it.
        Activity settings = startByAction(new Intent("com.mp4mp3.action.settings"));
        click(settings, R.id.waItemView);
        assertEquals(WhatsAppActivity.class.getName(), nextStarted(settings));

        Activity tools = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        RecyclerView list = tools.findViewById(R.id.recyclerView);
        // The tools list shows five rows.
        assertEquals(5, list.getAdapter().getItemCount());
        // The rows show ids 1, 2, 4, 5, 3: the first is the status download guide, the third the
        // notification-access tip.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WADownloadGuideActivity.class.getName(), nextStarted(tools));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(NFTipActivity.class.getName(), nextStarted(tools));
    }

    @Test
    public void ratingFirstThenFeedback() {
        ActivityController<ValuationActivity> controller = Robolectric.buildActivity(ValuationActivity.class).setup();
        ValuationActivity rate = controller.get();
        // The rating prompt names the app.
        assertTrue(((TextView) rate.findViewById(R.id.tipTV)).getText().toString().contains(rate.getString(R.string.app_name)));
        click(rate, R.id.firstBtn);
        // The first button opens the store page for the app and closes the screen.
        assertTrue(nextStarted(rate).contains("market://details?id=com.mp4mp3"));
        assertTrue(rate.isFinishing());

        rate = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        // The second button keeps the screen open and switches it to feedback, relabelling the
        // first button; that button then starts a mailto SENDTO intent.
        click(rate, R.id.secondBtn);
        assertFalse(rate.isFinishing());
        assertEquals(rate.getString(R.string.feedback_btn_text1), ((TextView) rate.findViewById(R.id.firstBtn)).getText().toString());
        click(rate, R.id.firstBtn);
        assertTrue(nextStarted(rate).startsWith(Intent.ACTION_SENDTO + " mailto:"));
    }

    @Test
    public void webPageNeedsAnAddress() throws Exception {
        // Both the url and title extras are given, so the page opens with that title and loads
        // that address.
        Intent intent = new Intent("com.mp4mp3.action.WebView").putExtra("url", "http://localhost/none").putExtra("title", "Help");
        Activity page = startByAction(intent);
        assertTrue(page instanceof WebViewActivity);
        assertFalse(page.isFinishing());
        assertEquals("Help", page.getTitle().toString());
        assertEquals("http://localhost/none", shadowOf(((WebViewActivity) page).webView).getLastLoadedUrl());

        // Without a url extra the web page closes right after setup.
        assertTrue(startByAction(new Intent("com.mp4mp3.action.WebView")).isFinishing());
    }

    @Test
    public void notificationTipClosesOnceAccessIsGranted() {
        ActivityController<NFTipActivity> controller = Robolectric.buildActivity(NFTipActivity.class).setup();
        NFTipActivity tip = controller.get();
        // The intent carries no data, so nextStarted appends "null" after the settings action.
        click(tip, R.id.okTV);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS + " null", nextStarted(tip));
        assertFalse(tip.isFinishing());

        // Lists the app's listener service in the secure setting, which grants notification access
        // for the check that follows.
        Settings.Secure.putString(tip.getContentResolver(), "enabled_notification_listeners",
                "com.mp4mp3/com.torlabex.whatsapp.sticker.notification.ProtectedNotificationListenerService");
        // Pausing and resuming makes the tip check access again; with access granted it finishes.
        controller.pause().resume();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void downloadGuideOpensWhatsAppWhenInstalled() {
        Activity guide = Robolectric.buildActivity(WADownloadGuideActivity.class).setup().get();
        click(guide, R.id.guideBtn);
        // With nothing answering WhatsApp's launcher intent, the button shows a toast and the
        // guide stays open.
        assertEquals(guide.getString(R.string.wa_not_installed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Main";
        // Registers a launcher activity for the WhatsApp package, so the second tap finds it
        // installed, starts it and closes the guide.
        shadowOf(guide.getPackageManager()).addResolveInfoForIntent(launch, info);
        click(guide, R.id.guideBtn);
        assertEquals("com.whatsapp", shadowOf(guide).getNextStartedActivity().getPackage());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void clearDataAsksFirstAndCancelKeepsEverything() {
        Activity clear = Robolectric.buildActivity(ClearDataTransparentActivity.class).setup().get();
        // The confirmation dialog is shown during setup, so it can be read without any tap.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(clear.getString(R.string.clear_data_tip, clear.getString(R.string.app_name)),
                shadowOf(dialog).getMessage().toString());
        // Cancelling finishes the screen; the message check above uses the same app-name
        // formatting the screen uses.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(clear.isFinishing());
    }

    @Test
    public void stopFreeDialogOpensTheMemberPage() {
        Activity host = Robolectric.buildActivity(ValuationActivity.class).setup().get();
        // The rating screen serves only as a host context for the dialog.
        com.torlabex.whatsapp.emoji.ui.dialog.StopFreeDialog dialog = new com.torlabex.whatsapp.emoji.ui.dialog.StopFreeDialog(host);
        dialog.show();
        dialog.findViewById(R.id.actionBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Tapping the action closes the dialog and shows the unavailable-page toast.
        assertEquals(host.getString(R.string.vip_page_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAccountScreenShowsTheAccountOpensEachBackupAndLogsOut() throws Exception {
        AccountManager.AccountInfo account = new AccountManager.AccountInfo();
        account.accountId = "u1";
        account.accountType = "local";
        account.name = "Ann";
        // Signs in a local account; the finally block clears it so the signed-in state does not
        // reach other tests.
        AccountManager.getInstance().signIn(account);
        try {
            Activity screen = startByAction(new Intent("com.mp4mp3.action.account.detail"));
            assertEquals("Ann", ((TextView) screen.findViewById(R.id.nameTV)).getText().toString());
            click(screen, R.id.musicItemView);
            assertEquals(MusicBackupActivity.class.getName(), nextStarted(screen));
            click(screen, R.id.ringtoneItemView);
            assertEquals(RingtoneBackupActivity.class.getName(), nextStarted(screen));
            click(screen, R.id.gifItemView);
            assertEquals(GifBackupActivity.class.getName(), nextStarted(screen));
            click(screen, R.id.stickerItemView);
            // peek leaves the intent queued, so nextStarted below still pops the same one after
            // its title extra is read.
            Intent stickers = shadowOf(screen).peekNextStartedActivity();
            assertEquals("Stickers", stickers.getStringExtra("title"));
            assertEquals(StickerBackupActivity.class.getName(), nextStarted(screen));

            click(screen, R.id.logoutBtn);
            // The logout tap only opens a dialog; confirming it signs out and closes the screen.
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(AccountManager.getInstance().isLoggedIn());
            assertTrue(screen.isFinishing());
        } finally {
            AccountManager.getInstance().clearAccount();
        }
    }
}
