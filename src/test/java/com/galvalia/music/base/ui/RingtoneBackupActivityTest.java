/*
 * Robolectric tests of the ringtone backup screen. Each ringtone is a small file in the app's
 * files directory plus a row inserted at RingtoneContentUris, and the screen's name, count and
 * empty views are checked against those rows. With no account, the backup button starts the login
 * action. Signing in through AccountManager then lets the backup finish with a toast and two items
 * stored under the "ringtone" sync. tearDown reads SyncManager's private static running set by
 * reflection and waits until it is empty, then unregisters the sync and clears the account, so no
 * sync from one test reaches the next.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import account.AccountManager;
import unnamed.RingtoneContentUris;

@RunWith(RobolectricTestRunner.class)
public class RingtoneBackupActivityTest {
    @After
    public void tearDown() throws Exception {
        // A sync still running would report to this test's screen after it has gone.
        java.lang.reflect.Field running = SyncManager.class.getDeclaredField("sRunning");
        // sRunning is private, so it must be made accessible. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in teardown.
        running.setAccessible(true);
        Library.settleUntil(() -> {
            try {
                // get(null) works only because the field is static, and the cast assumes it holds
                // a Set.
                return ((java.util.Set<?>) running.get(null)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        SyncManager.unregister("ringtone");
        // Clearing the account lets the next test start in the "Not signed in" state that the
        // backup test asserts first.
        AccountManager.getInstance().clearAccount();
        // The backup button's listener stays registered; a later test's sync would toast on it.
        SyncManager.unregister("ringtone");
    }

    /**
     * Writes a three-byte file named after the ringtone and inserts a row pointing to its absolute
     * path. For "Bell", the file is Bell.mp3 and unique_id is "rt-Bell", so distinct names give
     * distinct ids.
     */
    private static void addRingtone(String name) throws Exception {
        File file = new File(Library.context().getFilesDir(), name + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("path", file.getAbsolutePath());
        values.put("unique_id", "rt-" + name);
        // The row goes in through the content resolver, the same path by which the open screen
        // picks up "Chime" later in the backup test.
        Library.context().getContentResolver().insert(RingtoneContentUris.CONTENT_URI, values);
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's layout.
     */
    private static String text(RingtoneBackupActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void backupAsksForASignInThenPutsTheRingtonesInTheCloud() throws Exception {
        addRingtone("Bell");
        RingtoneBackupActivity activity = Robolectric.buildActivity(RingtoneBackupActivity.class).setup().get();
        Library.settle();
        // dataTV holds the count as text: "1" with only Bell added, then "2" once Chime is
        // inserted while the screen is open.
        assertEquals("Not signed in", text(activity, R.id.name_view));
        assertEquals("1", text(activity, R.id.dataTV));
        assertEquals(View.GONE, activity.findViewById(R.id.ringtone_empty_view).getVisibility());

        // A new ringtone shows while the screen is open.
        addRingtone("Chime");
        Library.settle();
        assertEquals("2", text(activity, R.id.dataTV));

        // With no account signed in, the click starts an intent whose action is the package name
        // plus ".action.login" instead of running the backup.
        Library.click(activity.findViewById(R.id.backup_button));
        assertEquals(activity.getPackageName() + ".action.login",
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        AccountManager.AccountInfo account = new AccountManager.AccountInfo();
        account.accountId = "u1";
        account.accountType = "local";
        account.name = "Ann";
        // Signing in is what lets the pending backup run. The test waits for the toast text rather
        // than a fixed time, then expects Bell and Chime as two "item" entries under "ringtone".
        AccountManager.getInstance().signIn(account);
        Library.settleUntil(() -> "Ringtones backed up".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ringtones backed up", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SyncManager.getItemCount("ringtone", "item"));
    }

    @Test
    public void withoutRingtonesTheEmptyViewShows() {
        // No ringtone is added here, so the empty view must be visible and the title reads
        // "Ringtones".
        RingtoneBackupActivity activity = Robolectric.buildActivity(RingtoneBackupActivity.class).setup().get();
        Library.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ringtone_empty_view).getVisibility());
        assertEquals("Ringtones", text(activity, R.id.titleTV));
    }
}
