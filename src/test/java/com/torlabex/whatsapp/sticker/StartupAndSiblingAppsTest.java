/*
 * Covers start-up tasks and the sibling-app screens under Robolectric: install parameters read via
 * OpenInstall after a delay, a promotion job scheduled in WorkManager and posted through
 * BackgroundTaskWorker, the sibling apps list with its promotion toggle, and the install guide's
 * store button. Installed packages are faked through the shadow package manager via install(), and
 * background work is awaited with waitFor().
 */
package com.torlabex.whatsapp.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.fm.openinstall.OpenInstall;
import com.mp4mp3.R;
import com.torlabex.whatsapp.emoji.ui.WaScreensTest;
import com.torlabex.whatsapp.sticker.init.PromotionTask;
import com.torlabex.whatsapp.sticker.task.BackgroundTaskWorker;
import com.torlabex.whatsapp.sticker.ui.GalvaLiaAppsActivity;
import com.torlabex.whatsapp.sticker.ui.GalvaLiaInstallGuideActivity;

import com.dalmelia.library.base.init.InitTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import config.RemoteConfig;
import tasks.TaskRegistry;

@RunWith(RobolectricTestRunner.class)
public class StartupAndSiblingAppsTest {
    @Before
    public void enableClicks() throws Exception {
        new com.torlabex.whatsapp.emoji.ui.WaScreensTest().enableClicks();
    }

    /**
     * The Robolectric application for the current test, used for the package manager, RemoteConfig
     * and WorkManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Tries at most 200 rounds of a 10 ms sleep plus a looper idle, about two seconds, and returns
     * quietly on timeout, so the assertion that follows reports a failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The label is set so the installed entry has a name the screens can show.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is derived from the package name, e.g. "com.mp4avi label".
        info.applicationInfo.nonLocalizedLabel = packageName + " label";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void installParametersAreFetchedOnceAfterStart() throws Exception {
        // The app started in this test; its OpenInstall task fetches three seconds later.
        OpenInstall.setInstallData("{\"channel\":\"shop\"}");
        // Moves the virtual clock past the three-second delay so the scheduled task runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> SharePreferenceManager.getString("key_install_param_channel", null) != null);
        // The "channel" value from the install data is expected under key_install_param_channel.
        assertEquals("shop", SharePreferenceManager.getString("key_install_param_channel", null));
    }

    @Test
    public void promotionIsScheduledAndPostedOncePerPeriod() throws Exception {
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // one WorkManager per process
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The promotion config is given as a JSON string; its delay and period are passed through
        // as the app reads them.
        RemoteConfig.put(app, "promotion", "item", "{\"appName\":\"galvalia\",\"delay\":1,\"period\":24}");

        // At start the item is scheduled for after its delay ...
        new PromotionTask(app).execute(InitTask.TaskRuntime.application);
        // The unique work name is the same task name the worker is given below.
        List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TaskRegistry.APP_PROMOTION).get();
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());

        // ... when WorkManager runs the named task, the notification is posted, once per period.
        for (int run = 0; run < 2; run++) {
            // Each round enqueues a one-off worker run naming the promotion task, as a scheduled
            // run would.
            WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(BackgroundTaskWorker.class)
                    .setInputData(new Data.Builder().putString("taskName", TaskRegistry.APP_PROMOTION).build()).build());
            // In the second round no notification is expected, so this wait runs its full two
            // seconds before moving on.
            waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0);
            if (run == 0) {
                // 40000 is the notification id the test looks up for the promotion.
                Notification posted = shadowOf(nm).getNotification(40000);
                assertNotNull(posted);
                assertEquals(app.getString(R.string.promotion_title, app.getString(R.string.app_name)),
                        posted.extras.getString(Notification.EXTRA_TITLE));
                // Clears the first notification so that any notification after the second run can
                // only come from that run.
                nm.cancelAll();
            }
        }
        // Zero here means the second run, inside the same period, posted nothing.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void siblingAppsScreenShowsInstalledAppsAndTogglesPromotions() throws Exception {
        // Only this sibling package is installed, so its row should show and the other stay
        // hidden.
        install("com.mp4avi");
        GalvaLiaAppsActivity apps = (GalvaLiaAppsActivity) WaScreensTest.startByAction(new Intent("com.mp4mp3.action.team.apps"));
        assertEquals(View.VISIBLE, apps.findViewById(R.id.galvalia_item_view).getVisibility());
        assertEquals(View.GONE, apps.findViewById(R.id.kmusic_item_view).getVisibility());
        // The promotion toggle is expected on by default, and the menu action is expected to turn
        // it off.
        assertTrue(guide.ToggleState.isEnabled(apps));
        shadowOf(apps).clickMenuItem(R.id.action_menu);
        assertEquals(false, guide.ToggleState.isEnabled(apps));
    }

    @Test
    public void installGuideOpensTheStoreApp() {
        // Installing the store package and setting a download URL is expected to show both
        // buttons.
        install("com.android.vending");
        RemoteConfig.put(app, "app_guide", "galvalia_download_url", "http://localhost/app.apk");
        GalvaLiaInstallGuideActivity guide = Robolectric.buildActivity(GalvaLiaInstallGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.download_btn).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.store_btn).getVisibility());
        WaScreensTest.click(guide, R.id.store_btn);
        Intent store = shadowOf(guide).getNextStartedActivity();
        // The market link is expected to name the sibling package and target the store package
        // only.
        assertEquals("market://details?id=com.mp4avi", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The guide is expected to close itself after handing off to the store.
        assertTrue(guide.isFinishing());
    }
}
