/*
 * Builds the music home-screen shortcut, checks whether the launcher can pin it, and asks it to.
 * Callers build the info with getShortcutInfo, check isShortcutEnabled, then call createShortcut.
 * A stored flag, set only when the request goes through, lets callers skip asking again.
 */
package shortcut;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.mp4mp3.R;

/**
 * The music home-screen shortcut. It opens the music entry activity; once the launcher accepted
 * the request to pin it, it counts as created and is not requested again.
 */
public final class CleanerGuideStore {
    private static final String SHORTCUT_ID = "music";
    private static final String KEY_CREATED = "key_music_shortcut_created";
    /**
     * The target is named by string, so the activity is found at launch time, not at compile time.
     */
    private static final String LAUNCH_ACTIVITY = "com.torlabex.whatsapp.emoji.ui.MusicLaunchActivity";

    private CleanerGuideStore() {
    }

    public static ShortcutInfoCompat getShortcutInfo(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The class is looked up in the context's own package.
        intent.setClassName(context, LAUNCH_ACTIVITY);
        return new ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.music_shortcut_label))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_music_shortcut))
                .setIntent(intent)
                .build();
    }

    public static boolean isShortcutCreated(Context context) {
        // The flag records that the request was accepted, not that the user actually pinned the
        // shortcut.
        return SharePreferenceManager.getBoolean(KEY_CREATED, false);
    }

    /**
     * Whether the launcher can pin the shortcut.
     */
    public static boolean isShortcutEnabled(Context context, ShortcutInfoCompat info) {
        return info != null && ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    public static boolean createShortcut(Context context, ShortcutInfoCompat info) {
        // No callback is passed, so nothing reports whether the user confirmed the pin.
        boolean requested = ShortcutManagerCompat.requestPinShortcut(context, info, null);
        if (requested) {
            // Set only on success, so a request that was not sent can be tried again later.
            SharePreferenceManager.putBoolean(KEY_CREATED, true);
        }
        return requested;
    }
}
