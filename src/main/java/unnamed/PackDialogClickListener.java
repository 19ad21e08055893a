/*
 * Handles the two buttons of the favorite pack dialog, picked by the index fixed at construction.
 * Index 0 asks for a pack name in a nested alert dialog. On OK with a non-blank name it creates
 * the pack and adds the dialog's GIF result to it on a background task. Index 1 opens the screen
 * that lists the packs. Both paths dismiss the pack dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.FavoriteListActivity;

/**
 * Buttons of the favorite pack dialog: case 0 makes a new pack (named by the user) holding the
 * GIF, case 1 opens the list of all packs.
 */
public class PackDialogClickListener implements View.OnClickListener {
    private final FavoritePackDialog dialog;
    private final int index;

    public PackDialogClickListener(FavoritePackDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Context context = dialog.getContext();
        if (index == 0) {
            EditText input = new EditText(context);
            input.setHint(R.string.pack_name_hint);
            // The result is captured when the button is clicked, so the background task adds that
            // GIF even if the dialog's field changes later.
            Result result = dialog.result;
            new AlertDialog.Builder(context)
                    .setTitle(R.string.create_pack)
                    .setView(input)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        String name = input.getText().toString().trim();
                        // A blank or whitespace-only name creates nothing, and the pack dialog
                        // stays open.
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        // The background task is given the application context rather than the
                        // dialog's context.
                        Context appContext = context.getApplicationContext();
                        TaskExecutor.execute(() -> {
                            long packId = GifFavoriteStore.createPack(appContext, name);
                            // A negative id means the pack was not created, and then no item is
                            // added.
                            if (packId >= 0) {
                                GifFavoriteStore.addItem(appContext, packId, result);
                            }
                        });
                        // The toast and the dismissal run at once, before the background task has
                        // finished.
                        ToastHelper.make(context, R.string.added_favorite).show();
                        dialog.dismiss();
                    })
                    .show();
        } else if (index == 1) {
            context.startActivity(new Intent(context, FavoriteListActivity.class));
            dialog.dismiss();
        }
    }
}
