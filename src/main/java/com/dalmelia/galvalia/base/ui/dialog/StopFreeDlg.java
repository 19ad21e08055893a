/*
 * Builds a modal dialog whose message is a formatted string containing the app's name. Its width
 * is 85% of the shorter screen side. It offers close and remove-ad buttons, and the remove-ad
 * button swaps this dialog for a RemoveAdTipDialog. Constructing it also stores false under a
 * preference key, whether or not it is ever shown.
 */
package com.dalmelia.galvalia.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.invite.ui.dialog.RemoveAdTipDialog;
import com.dalmelia.lib.uitls.SpUtils;
import com.dalmelia.lib.uitls.AppUtils;

import res.Ids;
import res.Layouts;
import res.Strings;
import uires.Drawables;

public class StopFreeDlg extends Dialog {
    @BindView(Ids.CONTENT_TV)
    TextView contentTV;

    public StopFreeDlg(Context context, boolean cancelable) {
        super(context);
        setContentView(Layouts.STOP_FREE_DLG);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; contentTV stays null until then.
        ButterKnife.bind(this);

        contentTV.setText(context.getString(Strings.STOP_FREE_CONTENT, AppUtils.getAppName(context)));
        setCancelable(cancelable);

        // Taking the shorter side gives the same width in portrait and landscape, e.g. 1080x1920
        // gives 1080, so the window is 918 px wide.
        int screenWidth = Math.min(AppUtils.screenWidth(context), AppUtils.screenHeight(context));
        getWindow().setLayout((int) (screenWidth * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(context.getDrawable(Drawables.DIALOG_BG));

        // Don't show this dialog again.
        SpUtils.put("key_show_stop_free_dlg", false);
    }

    @OnClick(Ids.CLOSE_BTN)
    public void onCloseBtnClicked() {
        dismiss();
    }

    @OnClick(Ids.REMOVE_AD_BTN)
    public void onRemoveAdBtnClicked() {
        // Dismissing first means only one of the two dialogs is on screen at a time.
        dismiss();
        new RemoveAdTipDialog(getContext()).show();
    }
}
