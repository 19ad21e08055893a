package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;
import com.torlabex.whatsapp.gif.ui.GifDetailActivity;

/**
 * The favorite GIFs changed: case 13 the pack screen re-reads its pack (and closes when it is
 * gone), case 15 the detail screen updates its favorite icon.
 */
public class DataChangedReceiver extends BroadcastReceiver {
    private final Object target;
    private final int index;

    public DataChangedReceiver(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (index == 13) {
            FavoriteDetailActivity activity = (FavoriteDetailActivity) target;
            GifPackInfo pack = GifFavoriteStore.getPack(activity, activity.packId);
            if (pack == null) {
                activity.finish();
            } else {
                activity.pack = pack;
            }
        } else if (index == 15) {
            ((GifDetailActivity) target).invalidateOptionsMenu();
        }
    }
}
