/*
 * Runs media library background work chosen by an action number. Case 3 lists the shared storage's
 * top-level folders on the calling thread. Then, on the UI thread, it builds the folder picker's
 * pager with one page for that root and refreshes the menu.
 */
package unnamed;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.seltarex.tmdb.ui.TmdbMatchFolderSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Background work of the media library screens, by case: 3 loads the folder picker's pages, the
 * folders of the shared storage.
 */
public class TmdbTaskRunnable implements Runnable {
    private final Object target;
    private final int action;

    public TmdbTaskRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 3) {
            TmdbMatchFolderSelectActivity activity = (TmdbMatchFolderSelectActivity) target;
            File root = Environment.getExternalStorageDirectory();
            ArrayList<String> folders = new ArrayList<>();
            // listFiles returns null when the folder cannot be read, and the page then gets an
            // empty list. Plain files and hidden folders are left out.
            File[] children = root.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory() && !child.isHidden()) {
                        folders.add(child.getAbsolutePath());
                    }
                }
            }
            // The folders are sorted ignoring case, so "Android", "download" and "Music" come in
            // that order.
            Collections.sort(folders, String.CASE_INSENSITIVE_ORDER);
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have closed while the listing ran; then nothing is built.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                List<Fragment> pages = new ArrayList<>();
                pages.add(TmdbFolderPageFragment.newInstance(root.getAbsolutePath(), folders));
                activity.binding = new TmdbFolderPager(activity,
                        activity.findViewById(com.mp4mp3.R.id.viewPager), pages);
                activity.invalidateOptionsMenu();
            });
        }
    }
}
