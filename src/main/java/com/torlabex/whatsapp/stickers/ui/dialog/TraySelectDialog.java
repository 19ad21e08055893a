/*
 * Shows the given image names as a four-column grid inside an AlertDialog and passes a tapped name
 * to the listener. For an empty list, show() skips the dialog unless showWhenEmpty is set, and in
 * that case shows a message instead of the grid. The adapter reads trayNames directly, so the grid
 * shows the caller's own list.
 */
package com.torlabex.whatsapp.stickers.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import image.ImageLoader;
import res.AppStrings;
import res.DrawableIds;

/**
 * Picks a tray icon among sticker images. With an empty list it opens only when told to, and
 * then says there is nothing to pick.
 */
public class TraySelectDialog {
    public interface OnSelectedListener {
        void onSelected(String trayName);
    }

    private final Context context;
    private final List<String> trayNames;
    /**
     * Lets the caller choose between showing nothing and showing a message when there are no
     * images.
     */
    private final boolean showWhenEmpty;
    private OnSelectedListener listener;
    /**
     * Null until show() builds a dialog, so dismiss() called before that, or after an empty list
     * was skipped, does nothing.
     */
    private AlertDialog dialog;

    public TraySelectDialog(Context context, List<String> trayNames, boolean showWhenEmpty) {
        this.context = context;
        this.trayNames = trayNames;
        this.showWhenEmpty = showWhenEmpty;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (trayNames.isEmpty() && !showWhenEmpty) {
            return;
        }
        // The cancel button is added in both cases, so the empty-list message can also be closed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(AppStrings.trayTitle);
        if (trayNames.isEmpty()) {
            builder.setMessage(AppStrings.noTrayImages);
        } else {
            RecyclerView grid = new RecyclerView(context);
            grid.setLayoutManager(new GridLayoutManager(context, 4));
            grid.setAdapter(new TrayAdapter());
            builder.setView(grid);
        }
        dialog = builder.setNegativeButton(android.R.string.cancel, null).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private class TrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Cells are a sixth of the screen width, for example 180 px on a 1080 px screen, so
            // the four columns span two thirds of it.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 6;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String trayName = trayNames.get(position);
            // The name itself is passed to the loader as the image source.
            ImageLoader.with(context).load(trayName).placeholder(DrawableIds.placeholderImage)
                    .into((ImageView) holder.itemView);
            // Tapping only notifies; the dialog stays open until the caller calls dismiss() or the
            // user cancels.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelected(trayName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return trayNames.size();
        }
    }
}
