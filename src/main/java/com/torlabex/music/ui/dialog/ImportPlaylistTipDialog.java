/*
 * Shows the import-playlist tip in a cancelable dialog that is sized from the screen and closes on
 * its close button. The dialog_ViewBinding class wires that button to onCloseClicked.
 */
package com.torlabex.music.ui.dialog;

import musicres.Drawables;
import musicres.Layouts;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import common.UiHelper;

public class ImportPlaylistTipDialog extends Dialog {
    public ImportPlaylistTipDialog(Context context) {
        super(context);
        setContentView(Layouts.importPlaylistTipDialog);
        ButterKnife.bind(this);

        setCancelable(true);
        // The shorter screen side keeps the width the same in portrait and landscape. For example,
        // 1080 x 2340 px gives 1080 * 0.85 = 918 px, and the height follows the content.
        int rateWidth = Math.min(UiHelper.getScreenWidth(context), UiHelper.getScreenHeight(context));
        getWindow().setLayout((int) (rateWidth * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(context.getDrawable(Drawables.dialogBackground));
    }

    @OnClick
    public void onCloseClicked() {
        dismiss();
    }
}
