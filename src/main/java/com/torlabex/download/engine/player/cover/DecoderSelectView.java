/*
 * Shows a two-entry list for choosing the playback decoder, either ExoPlayer or VLC, with the
 * current one marked. Each entry pairs a label with 0 for ExoPlayer or 1 for VLC. Picking
 * ExoPlayer switches the MediaPlayer singleton at once, while VLC first asks for confirmation in a
 * dialog sized to the screen. The optional DecoderChangedListener is told after either choice is
 * handled.
 */
package com.torlabex.download.engine.player.cover;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.util.CodecUtils;
import com.dalmelia.lib.uitls.DialogUtils;
import com.dalmelia.lib.uitls.UiUtils;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import adapters.DecoderListAdapter;

public class DecoderSelectView extends LinearLayout {

    public interface DecoderChangedListener {
        void onChanged();
    }

    private DecoderChangedListener mOnDecoderChangedListener;

    public DecoderSelectView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_decoder_select, this);

        RecyclerViewForEmpty recyclerView = findViewById(AppResources.IdRes.decoder_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list order sets the indices, so getSelectIndex marks position 1, VLC, when
        // CodecUtils.shouldUseVlc holds for the current item and position 0 otherwise.
        DecoderListAdapter adapter = new DecoderListAdapter(loadData(), getSelectIndex());
        // An item whose second value is 1 is the VLC entry, passed on as isHardware true.
        adapter.setOnItemClickListener(pair -> onSwitchDecoder((Integer) pair.second == 1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private int getSelectIndex() {
        return CodecUtils.shouldUseVlc(MediaPlayer.getInstance().getCurrentMusic()) ? 1 : 0;
    }

    private List<Pair<String, Integer>> loadData() {
        List<Pair<String, Integer>> dataList = new ArrayList<>();
        Pair<String, Integer> softwareItem = new Pair<String, Integer>(getContext().getString(AppResources.StringRes.decoder_exo), 0);
        Pair<String, Integer> hardwareItem = new Pair<String, Integer>(getContext().getString(AppResources.StringRes.decoder_vlc), 1);
        dataList.add(softwareItem);
        dataList.add(hardwareItem);
        return dataList;
    }

    private void onSwitchDecoder(boolean isHardware) {
        if (!isHardware) {
            MediaPlayer.getInstance().changePlayerType(MediaPlayer.PlayerType.EXO);
        } else {
            // switching to VLC needs the user's confirmation
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AppResources.StyleRes.alert_dialog_theme);
            builder.setMessage(AppResources.StringRes.switch_vlc_message);
            // Only the positive button switches to VLC, and cancel leaves the player type
            // unchanged.
            builder.setPositiveButton(AppResources.StringRes.switch_vlc_confirm, (dialog, which) -> {
                MediaPlayer.getInstance().changePlayerType(MediaPlayer.PlayerType.VLC);
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            showAlertDialog(getContext(), builder);
        }

        // Runs straight after either branch, so for VLC it fires before the user has answered the
        // dialog.
        if (mOnDecoderChangedListener != null) {
            mOnDecoderChangedListener.onChanged();
        }
    }

    private void showAlertDialog(Context context, AlertDialog.Builder builder) {
        Dialog alertDialog = DialogUtils.showDialog(builder);
        // DialogUtils may return null, in which case the dialog is left unstyled.
        if (alertDialog != null) {
            Window window = alertDialog.getWindow();
            // Width is 80% of the smaller screen side, so a 1080 by 2340 screen gives 864 pixels
            // in either orientation.
            window.setLayout((int) (Math.min(UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(context)) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(AppResources.DrawableRes.dialog_background);
        }
    }

    public void setOnDecoderChangedListener(DecoderChangedListener onDecoderChangedListener) {
        mOnDecoderChangedListener = onDecoderChangedListener;
    }
}
