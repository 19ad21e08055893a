package com.torlabex.whatsapp.sticker.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;

import com.mp4mp3.R;

/**
 * Lets the user pick one sort type. items and values are aligned; the checked row is the one whose
 * value is the current sort type, and a pick hands back its name and value.
 */
public class SortTypeDialog {
    private final AlertDialog.Builder builder;
    private OnSortSelectedListener listener;

    public interface OnSortSelectedListener {
        void onSortSelected(Pair<String, Integer> nameValue);
    }

    public SortTypeDialog(Context context, String[] items, int[] values, int sortType) {
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == sortType) {
                checked = i;
                break;
            }
        }
        builder = new AlertDialog.Builder(context)
                .setTitle(R.string.sort_by)
                .setNegativeButton(android.R.string.cancel, null)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSortSelected(new Pair<>(items[which], values[which]));
                    }
                });
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
