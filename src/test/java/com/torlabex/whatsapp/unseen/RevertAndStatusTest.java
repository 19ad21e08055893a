/*
 * Robolectric tests of three screens: the overlay alert for recalled messages, the status settings
 * screen and the status tip screen. The alert test registers a fake contacts provider and sends
 * the app's show broadcast twice, first without and then with the overlay permission, reading the
 * added windows from Robolectric's window manager shadow. The settings test creates a WhatsApp
 * status folder before the screen starts, then changes the sync interval through its list dialog.
 * Before every test, clicks are enabled through the emoji test class.
 */
package com.torlabex.whatsapp.unseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalmelia.lib.widget.SettingItemView;
import com.mp4mp3.R;
import com.torlabex.whatsapp.unseen.ui.view.RevertView;
import com.torlabex.whatsapp.wastatus.ui.StatusSettingActivity;
import com.torlabex.whatsapp.wastatus.ui.StatusTipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import data.ChatMsgInfo;

@RunWith(RobolectricTestRunner.class)
public class RevertAndStatusTest {
    @Before
    public void enableClicks() throws Exception {
        // Makes a throwaway WaScreensTest only to reuse its enableClicks setup.
        new com.torlabex.whatsapp.emoji.ui.WaScreensTest().enableClicks();
    }

    /** The device's contacts: contact 7 is Ann. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds a cursor with exactly the requested columns and adds one row, "Ann" and null,
         * only when the first selection argument is "7". The projection must have two columns,
         * since MatrixCursor.addRow throws IllegalArgumentException on a length mismatch, and args
         * must hold at least one value.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("7".equals(args[0])) {
                cursor.addRow(new Object[]{"Ann", null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the views added to the window manager as tracked by Robolectric's shadow of it; the
     * alert is one of these, not a view inside an activity.
     */
    private static List<View> views(WindowManager wm) {
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Only contactId is set; the alert text checked below depends on which contact and how many
     * messages there are.
     */
    private static ChatMsgInfo message(long contactId) {
        ChatMsgInfo info = new ChatMsgInfo();
        info.contactId = contactId;
        return info;
    }

    @Test
    public void recalledMessagesBroadcastShowsTheAlertOverOtherApps() {
        Application app = RuntimeEnvironment.getApplication();
        // Registering the fake under ContactsContract.AUTHORITY routes the app's contact lookups
        // to it, so contact 7 resolves to "Ann".
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ArrayList<ChatMsgInfo> recalled = new ArrayList<>();
        recalled.add(message(7));
        // Two messages from the same contact give the count 2 in the expected text.
        recalled.add(message(7));
        // setPackage limits the broadcast to receivers in the test app.
        Intent intent = new Intent("com.torlabex.unseen.action.revert.show").setPackage(app.getPackageName()).putExtra("data", recalled);

        // Without the overlay permission nothing is shown.
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(views(wm).isEmpty());

        // Makes Settings.canDrawOverlays return true, so the second send is allowed to add the
        // overlay.
        ShadowSettings.setCanDrawOverlays(true);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        List<View> views = views(wm);
        assertEquals(1, views.size());
        RevertView alert = (RevertView) views.get(0);
        assertEquals(app.getString(R.string.unseen_deleted_info, "Ann", 2), ((TextView) alert.findViewById(R.id.deletedInfoTV)).getText().toString());
        // Tapping OK takes the alert's window away again, leaving the window manager with no
        // views.
        alert.findViewById(R.id.okBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(views(wm).isEmpty());
    }

    @Test
    public void statusSettingsPickTheSyncIntervalAndShowParallelAppsWithStatuses() {
        // The status folder is created before the activity starts, so the screen finds it while
        // setting up its rows.
        new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").mkdirs();
        StatusSettingActivity settings = Robolectric.buildActivity(StatusSettingActivity.class).setup().get();
        // The parallel WhatsApp row shows once WhatsApp keeps statuses; apps that are not installed are off.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.chatItem4).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.chatItem5).getVisibility());
        assertFalse(settings.findViewById(R.id.chatItem1).isEnabled());

        SettingItemView syncRow = settings.findViewById(R.id.syncItemView);
        TextView description = syncRow.findViewById(R.id.siv_description);
        assertEquals("Every 15 minutes", description.getText().toString());
        syncRow.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 is the fourth entry in the zero-based dialog list; choosing it stores 60 and
        // changes the row's text from "Every 15 minutes" to "Every hour".
        shadowOf(dialog).clickOnItem(3);
        assertEquals(60, sync.SyncSettings.getValue());
        assertEquals("Every hour", description.getText().toString());
    }

    @Test
    public void statusTipFillsItsTextAndCloses() {
        StatusTipActivity tip = Robolectric.buildActivity(StatusTipActivity.class).setup().get();
        // The expected text is the format string filled with "WhatsApp" and "the status saver".
        assertEquals(tip.getString(R.string.status_tip_format, "WhatsApp", "the status saver"),
                ((TextView) tip.findViewById(R.id.descriptionTV)).getText().toString());
        tip.findViewById(R.id.actionBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tip.isFinishing());
    }
}
