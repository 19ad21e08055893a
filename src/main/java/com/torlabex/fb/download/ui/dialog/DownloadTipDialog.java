/*
 * Shows a dialog with a single button, which only closes it. The dialog can't be cancelled, so
 * that button is the only way out. ButterKnife wires the button through
 * DownloadTipDialog_ViewBinding.
 */
package com.torlabex.fb.download.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmelia.lib.uitls.AppUtils;

import downloadres.DownloadDrawable;
import downloadres.DownloadLayout;

public class DownloadTipDialog extends Dialog {

    public DownloadTipDialog(Context context) {
        super(context);
        setContentView(DownloadLayout.dialogDownloadTip);
        ButterKnife.bind(this);

        setCancelable(false);

        // The width is 82% of the shorter screen side, truncated. For example, a 1080 px short
        // side gives 885 px.
        int screenW = Math.min(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
        getWindow().setLayout((int) (screenW * 0.82), LinearLayout.LayoutParams.WRAP_CONTENT);

        getWindow().setBackgroundDrawable(context.getDrawable(DownloadDrawable.dialogBackground));
    }

    @OnClick
    public void onActionBtnClicked() {
        dismiss();
    }
}
