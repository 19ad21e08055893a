package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlabex.whatsapp.gif.ui.view.HotTagRecyclerView;

/**
 * The cached tags changed: the hot tag strip reloads them.
 */
public class TagRefreshReceiver extends BroadcastReceiver {
    private final HotTagRecyclerView view;

    public TagRefreshReceiver(HotTagRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.refresh();
    }
}
