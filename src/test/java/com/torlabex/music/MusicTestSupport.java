package com.torlabex.music;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.torlabex.download.engine.db.DownloadProvider;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.PlayListContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import account.AccountManager;

/** The music library and account of a test, and blocking calls run off the main thread. */
public final class MusicTestSupport {
    private MusicTestSupport() {
    }

    public static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(context.getPackageName());
        if (client == null) {
            Robolectric.setupContentProvider(DownloadProvider.class, context.getPackageName());
        } else {
            client.close();
        }
        return context;
    }

    public static long addPlaylist(String name, String uniqueId) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("unique_id", uniqueId);
        Uri uri = context().getContentResolver().insert(PlayListContract.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    public static long addSong(String title, long playlistId, String uniqueId, String ytVideoId) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("track", title);
        values.put("singer", "Singer");
        values.put("media_type", 2);
        values.put("play_list_id", playlistId);
        values.put("unique_id", uniqueId);
        values.put("yt_video_id", ytVideoId);
        Uri uri = context().getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    public static void clearLibrary() {
        context().getContentResolver().delete(MusicItemContract.CONTENT_URI, null, null);
        context().getContentResolver().delete(PlayListContract.CONTENT_URI, null, null);
    }

    public static void signIn(String id) {
        AccountManager.AccountInfo info = new AccountManager.AccountInfo();
        info.accountId = id;
        info.accountType = "google";
        info.name = "Ann";
        info.email = "ann@example.com";
        AccountManager.getInstance().signIn(info);
    }

    /**
     * ButterKnife's click debouncer is static and re-armed through the main looper; a test that
     * ended before that ran leaves it off for the next one.
     */
    public static void resetClickDebounce() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds, for up to 5 s of background work. */
    public static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(i < 20 ? 10 : 50);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Shows the fragment as the content of a plain activity. */
    public static <F extends androidx.fragment.app.Fragment> F host(F fragment) {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The list with this id under root, laid out so that its rows exist. */
    public static androidx.recyclerview.widget.RecyclerView list(android.view.View root, int id) {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(id);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The text of the view with this id in the list's row at position. */
    public static String text(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The activity that was started last. */
    public static android.content.Intent next() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs a blocking call on another thread while the main looper delivers its callbacks. */
    public static <T> T call(Callable<T> callable) throws Exception {
        Future<T> future = Executors.newSingleThreadExecutor().submit(callable);
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return future.get();
    }
}
