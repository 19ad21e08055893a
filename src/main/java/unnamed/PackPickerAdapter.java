package unnamed;

import android.app.Dialog;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.db.GifPackInfo;

import com.dalmelia.lib.uitls.TaskExecutor;

/**
 * The favorite packs to add a GIF to: a tap adds the result to that pack and closes the dialog.
 * The case number says which dialog lists them.
 */
public class PackPickerAdapter extends FavoritePackListAdapter {
    public Result result;
    public Dialog dialog;

    public PackPickerAdapter(int index) {
        super(index);
    }

    @Override
    protected void onPackClicked(GifPackInfo pack) {
        android.content.Context appContext = context.getApplicationContext();
        Result item = result;
        TaskExecutor.execute(() -> GifFavoriteStore.addItem(appContext, pack.id, item));
        ToastHelper.make(context, R.string.added_favorite).show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
