/*
 * Shows the signed-in account's nickname and avatar and routes taps to the backup screens for
 * music, ringtones, GIFs and stickers, plus a logout that asks for confirmation. onCreate reads
 * both values from the AccountManager singleton right after setting the layout. Each click handler
 * starts one activity, except logout, which clears the stored account and closes this screen only
 * after the user confirms.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.RingtoneBackupActivity;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.mp4mp3.R;
import com.torlabex.music.ui.MusicBackupActivity;
import com.torlabex.whatsapp.gif.ui.GifBackupActivity;
import com.torlabex.whatsapp.stickers.ui.StickerBackupActivity;

import request.ImageRequestOptions;

import account.AccountManager;

import base.BaseActivity;

import util.DialogUtils;

import image.ImageLoader;

public class AccountActivity extends BaseActivity {
    @BindView
    ImageView mCoverIV;
    @BindView
    TextView mNameTV;

    /**
     * Reached only from the dialog's OK button; both dialog arguments are unused. After
     * clearAccount, finish closes this screen.
     */
    private void logOut(DialogInterface dlg, int which) {
        AccountManager.getInstance().clearAccount();
        finish();
    }

    private void loadAvatar(String avatarUrl) {
        // A null or empty URL leaves the ImageView as the layout set it, without even the
        // placeholder.
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }

        // The placeholder drawable shows until the image arrives, and CircleCrop crops the result
        // into a circle before it is set on mCoverIV.
        ImageLoader.with(this).load(avatarUrl)
                .placeholder(R.drawable.wa_default_avatar)
                .apply(ImageRequestOptions.circleCrop(new CircleCrop()))
                .into(mCoverIV);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_account_activity);
        // An empty title and zero elevation leave the toolbar blank and flat above the header.
        setToolbarTitle("");
        getToolbar().setElevation(0);

        // These views are used right after setContentView, so they must already be bound to the
        // layout at this point.
        mNameTV.setText(AccountManager.getInstance().getNickname());
        loadAvatar(AccountManager.getInstance().getAvatar());
    }

    @OnClick
    public void onGifClicked() {
        Intent intent = new Intent(this, GifBackupActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    @OnClick
    public void onLogoutBtnClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.logout_confirmation_dialog_title);
        // Only OK logs out; cancel has a null listener, which just dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, (dlg, which) -> {
            logOut(dlg, which);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        DialogUtils.showDialog(builder);
    }

    @OnClick
    public void onMusicClicked() {
        startActivity(new Intent(this, MusicBackupActivity.class));
    }

    @OnClick
    public void onRingtoneClicked() {
        startActivity(new Intent(this, RingtoneBackupActivity.class));
    }

    @OnClick
    public void onStickerClicked() {
        Intent intent = new Intent(this, StickerBackupActivity.class);
        // Only the sticker screen is given a title, as the "title" string extra.
        intent.putExtra("title", getString(R.string.stickers));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }
}
