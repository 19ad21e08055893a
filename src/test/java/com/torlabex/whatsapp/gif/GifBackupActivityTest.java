/*
 * Robolectric test of GIF backup and restore. It seeds a pack with one remote and one local GIF,
 * then shows that the backup switch first sends the user to login. Signing in turns the switch on,
 * and the finished sync counts then appear on screen. The test then empties both local tables and
 * runs the sync again, and the pack and both GIFs come back, as on a second device. Two @After
 * hooks clear the signed-in account and reset click debouncing.
 */
package com.torlabex.whatsapp.gif;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmelia.lib.widget.SettingItemView;
import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.GifBackupActivity;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import account.AccountManager;
import unnamed.GifContract;
import unnamed.GifFavoriteStore;

@RunWith(RobolectricTestRunner.class)
public class GifBackupActivityTest {
    @After
    public void tearDown() {
        // Clearing the account keeps the signed-in state from reaching other tests.
        AccountManager.getInstance().clearAccount();
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    /**
     * Each data row holds a child dataTV; the helper returns its text, such as the pack or GIF
     * count.
     */
    private static String data(GifBackupActivity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.dataTV)).getText().toString();
    }

    @Test
    public void backupNeedsSignInThenSyncsPacksAndGifsThatAnotherDeviceRestores() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long packId = GifFavoriteStore.createPack(context, "Cats");
        GifFavoriteStore.addItem(context, packId, GifTestSupport.gif("cat1", 1, "cat"));
        // One GIF from the test gif helper and one local GIF, so the backup covers both kinds.
        GifFavoriteStore.addItem(context, packId, GifDetailActivityTest.localGif("local1"));

        GifBackupActivity activity = Robolectric.buildActivity(GifBackupActivity.class).setup().get();
        SettingItemView backup = activity.findViewById(R.id.backupItemView);
        backup.performClick();
        // With no account the switch stays off, and the tap starts the login action, built from
        // the package name.
        assertFalse(backup.isChecked());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getPackageName() + ".action.login", login.getAction());

        AccountManager.AccountInfo info = new AccountManager.AccountInfo();
        info.accountId = "u1";
        info.accountType = "local";
        info.name = "Ann";
        AccountManager.getInstance().signIn(info);
        // Signing in while the screen is open turns the switch on without another tap.
        assertTrue(backup.isChecked());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.nameTV)).getText().toString());
        // The open screen shows the counts and the finished state when the sync ends.
        waitUntil(() -> "1".equals(data(activity, R.id.packDataItemView)) && "2".equals(data(activity, R.id.gifDataItemView))
                && activity.findViewById(R.id.loadingView).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The visible loading view is not itself a progress bar, so its visibility marks the
        // finished state rather than a spinner.
        assertFalse(activity.findViewById(R.id.loadingView) instanceof ProgressBar);

        // Another device: the same account, no favorites yet.
        context.getContentResolver().delete(GifContract.ITEMS_URI, null, null);
        context.getContentResolver().delete(GifContract.PACKS_URI, null, null);
        // The sync runs again with both tables empty, so anything that reappears must come from
        // the backup made above.
        SyncManager.sync("gif", false, null);
        // Polls until exactly one pack with two GIFs has been restored.
        waitUntil(() -> GifFavoriteStore.queryPacks(context, null, null).size() == 1
                && GifFavoriteStore.queryPacks(context, null, null).get(0).gifItemInfoList.size() == 2);
        GifPackInfo pack = GifFavoriteStore.queryPacks(context, null, null).get(0);
        assertEquals("Cats", pack.name);
        List<GifItemInfo> items = pack.gifItemInfoList;
        for (GifItemInfo item : items) {
            // Every restored GIF carries both a url and a sourceId.
            assertTrue(item.url != null && item.sourceId != null);
        }
    }
}
