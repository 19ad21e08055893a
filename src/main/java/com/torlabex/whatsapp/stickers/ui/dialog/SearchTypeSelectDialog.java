/*
 * Shows the filter types as a single-choice list with the current one checked, and reports a
 * different pick to the listener if one is set.
 */
package com.torlabex.whatsapp.stickers.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;

import res.AppArrays;
import res.AppStrings;

/**
 * Picks which sticker sets to list: all, static or animated.
 */
public class SearchTypeSelectDialog {
    public interface OnTypeSelectedListener {
        void onTypeSelected(TStickerSetRepository.FilterType type);
    }

    private final Activity activity;
    private final TStickerSetRepository.FilterType current;
    private OnTypeSelectedListener listener;

    public SearchTypeSelectDialog(Activity activity, TStickerSetRepository.FilterType current) {
        this.activity = activity;
        this.current = current;
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // AppArrays.FILTER_TYPES must list its labels in the same order as FilterType.values().
        // The checked row is current.ordinal(), and a picked row index selects types[which].
        TStickerSetRepository.FilterType[] types = TStickerSetRepository.FilterType.values();
        new AlertDialog.Builder(activity)
                .setTitle(AppStrings.filterTitle)
                .setSingleChoiceItems(AppArrays.FILTER_TYPES, current.ordinal(), (dialog, which) -> {
                    dialog.dismiss();
                    // Picking the already checked type only closes the dialog, without notifying.
                    if (listener != null && types[which] != current) {
                        listener.onTypeSelected(types[which]);
                    }
                })
                .show();
    }
}
