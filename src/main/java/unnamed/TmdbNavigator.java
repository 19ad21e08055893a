package unnamed;

import android.content.Context;
import android.content.Intent;

import com.seltarex.tmdb.ui.TmdbMatchFolderSelectActivity;

/**
 * Opens the media library screens.
 */
public final class TmdbNavigator {
    private TmdbNavigator() {
    }

    /** A source is added by picking its folder. */
    public static void openAddSource(Context context) {
        Intent intent = new Intent(context, TmdbMatchFolderSelectActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
