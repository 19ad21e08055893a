/*
 * Shows a tip dialog that cannot be canceled and whose two buttons both just dismiss it. The
 * window is sized from the screen's shorter side.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.UiUtils;

import res.Drawables;
import res.Layouts;
import res.Strings;

public class RingtoneTipDialog extends Dialog {
    @BindView
    TextView contentTV;

    public RingtoneTipDialog(Context context) {
        super(context);
        setContentView(Layouts.dialog_ringtone_tip);
        ButterKnife.bind(this);
        // When fake status is on, the text from the layout is kept.
        if (!Framework.getConfig().isFakeStatus()) {
            contentTV.setText(Strings.ringtone_tip_content);
        }
        // Back presses and outside taps do nothing, so only the two buttons close the dialog.
        setCancelable(false);
        // The window width is 75% of the shorter screen side, and the height wraps the content;
        // for example, a 1080 x 2340 screen gives 810 px.
        int width = Math.min(UiUtils.getScreenHeight(context), UiUtils.getScreenWidth(context));
        int height = (int) (width * 0.75);
        getWindow().setLayout(height, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(context.getDrawable(Drawables.dialog_bg));
    }

    @OnClick
    public void onCloseClicked() {
        dismiss();
    }

    @OnClick
    public void onActionBtnClicked() {
        dismiss();
    }
}
