/*
 * Builds the header of a playlist screen: artwork, title and info, a tinted and blurred
 * background, and buttons to play, shuffle, download, save to or remove from the library, and
 * delete. update must be called with the playlist before updateItems, because updateItems,
 * doDelete and onSaveActionClicked read mYTPlaylist without a null check. updateItems supplies the
 * video list that play, shuffle and download work on. The save button's selected state follows
 * library membership and flips on each tap, with a like or remove-like request sent to the API
 * when the account allows it.
 */
package com.galvalia.app.youtube.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTMApiParams;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.api.util.YTAccountUtils;
import com.galvalia.app.youtube.ui.YTVideoSelectActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import np.NPFog;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.ArtworkRequestListener;
import unnamed.ConfigManager;
import unnamed.DefaultResponseCallback;
import unnamed.DialogUtils;
import unnamed.DownloadSupportHelper;
import unnamed.LibraryHelper;
import unnamed.LikeCallback;
import unnamed.LoadingDialog;
import unnamed.MapUtils;
import unnamed.MusicPlayLauncher;
import unnamed.PlaylistUpdateTask;
import unnamed.ToastUtils;
import unnamed.YTApiClient;
import unnamed.YTPlayHelper;
import unnamed.YTThumbnailModel;

public class YTPlaylistHeaderView extends LinearLayout {

    private ImageView snapshotIV;
    private TextView titleTV;
    private TextView infoTV;
    private ImageView mBgIV;
    private View mColorView;
    /**
     * saveIV and mSaveIV, and also deleteIV and mDeleteIV, are looked up by the same ids, so each
     * pair is one view: clicks go to the m-prefixed field, selection and visibility to the other.
     */
    private View saveIV;
    private View deleteIV;

    private View mDownloadIV;
    private View mPlayBtn;
    private View mShuffleBtn;
    private View mDeleteIV;
    private View mSaveIV;

    /**
     * Videos from the last updateItems call; while this is null or empty, the play, shuffle and
     * download buttons do nothing.
     */
    private List<YTItem> mPlaylistVideos;
    private YTPlaylist mYTPlaylist;

    public YTPlaylistHeaderView(Context context) {
        this(context, null);
    }

    public YTPlaylistHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_playlist_header_view, this);
        bindView(this);

        ViewGroup.LayoutParams layoutParams = snapshotIV.getLayoutParams();
        // Width is 95% of the screen and height keeps 16:9: on a 1080 px wide screen the width is
        // 1026 and the height is 1026 * 9 / 16 = 577 after integer division.
        layoutParams.width = (int) (AppUtils.getScreenWidth(getContext()) * 0.95);
        layoutParams.height = layoutParams.width * 9 / 16;
        snapshotIV.setLayoutParams(layoutParams);
    }

    private void bindView(View view) {
        snapshotIV = view.findViewById(R.id.snapshot_iv);
        titleTV = view.findViewById(R.id.title_tv);
        infoTV = view.findViewById(R.id.info_tv);

        mBgIV = view.findViewById(R.id.bg_iv);
        mColorView = view.findViewById(R.id.color_view);
        saveIV = view.findViewById(R.id.add_to_library_iv);
        deleteIV = view.findViewById(R.id.delete_iv);

        mDownloadIV = view.findViewById(R.id.download_btn);
        mPlayBtn = view.findViewById(R.id.play_btn);
        mShuffleBtn = view.findViewById(R.id.shuffle_btn);
        mDeleteIV = view.findViewById(R.id.delete_iv);
        mSaveIV = view.findViewById(R.id.add_to_library_iv);

        mDownloadIV.setOnClickListener(v -> onDownloadClicked());
        mPlayBtn.setOnClickListener(v -> onPlayActionBtnClicked());
        mShuffleBtn.setOnClickListener(v -> onShuffleBtnClicked());
        mDeleteIV.setOnClickListener(v -> onDeleteClicked());
        mSaveIV.setOnClickListener(v -> onSaveActionClicked());
    }

    /**
     * Paints the tint color, then, when a bitmap is given, blurs a copy of it on the calling
     * thread and shows the copy as the background; the bitmap passed in is not modified.
     */
    public void changeMainColor(int color, Bitmap bitmap){
        mColorView.setBackground(new ColorDrawable(color));

        // Add blur to background
        if (bitmap != null) {
            ImageView bgIV = mBgIV;
            Context context = getContext();
            // A mutable ARGB_8888 copy matches the U8_4 element the blur script uses and can be
            // written back into by output.copyTo.
            Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            RenderScript renderScript = RenderScript.create(context);

            Allocation input = Allocation.createFromBitmap(renderScript, mutableBitmap);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            script.setInput(input);
            // 25 is the largest radius ScriptIntrinsicBlur accepts, giving the strongest blur it
            // can do in one pass.
            script.setRadius(25f);
            script.forEach(output);

            output.copyTo(mutableBitmap);

            // The RenderScript context is destroyed only after the blurred pixels are copied into
            // the bitmap, which no longer needs it.
            renderScript.destroy();
            bgIV.setImageBitmap(mutableBitmap);
        }
    }

    /**
     * Shows a loading dialog and posts a delete request for the playlist id, passing the dialog to
     * ApiCallback; an empty id goes straight to callback.onError with -1 and no request is sent.
     */
    private void doDelete() {
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        String playlistId = mYTPlaylist.playlistId;
        ApiCallback callback = new ApiCallback(20, this, dialog);
        String url = YTApiEndpoints.DELETE_PLAYLIST_URL;
        if (TextUtils.isEmpty(playlistId)) {
            callback.onError(url, -1, "invalid params");
            return;
        }
        HashMap params = MapUtils.of("playlistId", playlistId);
        // The endpoint URL is a format string filled with the API key from YTApiParams; the like
        // and remove-like requests below build their URLs the same way.
        YTApiClient.post(String.format(url, YTApiParams.get().getApiKey()), null, params, callback,
                new DefaultResponseCallback(24));
    }

    private void onDeleteClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dlg_title_confirm);
        builder.setMessage(R.string.delete_generic_playlist_confirmation);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Deletion runs only after the user confirms with OK; cancel just closes the dialog.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> doDelete());
        DialogUtils.showDialog(builder);
    }

    private void onDownloadClicked() {
        if (CollectionUtils.isEmpty(mPlaylistVideos)) {
            return;
        }

        // Even with videos present, the selection screen opens only when ConfigManager reports
        // download support; otherwise DownloadSupportHelper shows its unsupported notice.
        if (!ConfigManager.getInstance().isYTBDownloadSupport()) {
            DownloadSupportHelper.showUnsupported(getContext());
            return;
        }

        Intent intent = new Intent(getContext(), YTVideoSelectActivity.class);
        intent.putExtra("videoList", (ArrayList<YTItem>) mPlaylistVideos);
        getContext().startActivity(intent);
    }

    private void onPlayActionBtnClicked() {
        if (CollectionUtils.isEmpty(mPlaylistVideos)) {
            return;
        }

        // Plays the list in order, starting from the first video.
        play(mPlaylistVideos, mPlaylistVideos.get(0));
    }

    private void onSaveActionClicked() {
        // A selected button means the playlist is in the library, so this tap removes it; an
        // unselected button means the tap adds it.
        if (saveIV.isSelected()) {
            LibraryHelper.removeFromLibrary(getContext(), mYTPlaylist.browseId);
            ToastUtils.makeToast(AppUtils.getAppContext(), R.string.removed_from_library).show();
            // The request is attempted only when the YouTube Music API is available, an account is
            // logged in and the playlist has an id; the body puts the id under target.playlistId
            // next to the stored params.
            if (YTMApiParams.get().isAvailable()
                    && YTAccountUtils.isLoggedIn()
                    && !TextUtils.isEmpty(mYTPlaylist.playlistId)) {
                String playlistId = mYTPlaylist.playlistId;
                String removeLikeParams = mYTPlaylist.removeLikeParams;
                LikeCallback callback = new LikeCallback(17);
                String url = YTApiEndpoints.REMOVE_LIKE_URL;
                // Without removeLikeParams the local removal still happens, but no request is
                // sent.
                if (!TextUtils.isEmpty(playlistId) && !TextUtils.isEmpty(removeLikeParams)) {
                    HashMap params = new HashMap<>();
                    try {
                        JSONObject target = new JSONObject();
                        target.put("playlistId", playlistId);
                        params.put("target", target);
                        params.put("params", removeLikeParams);
                    } catch (Exception e) {}
                    YTApiClient.post(String.format(url, YTApiParams.get().getApiKey()), null, params, callback,
                            new DefaultResponseCallback(24));
                }
            }
        } else {
            LibraryHelper.addToLibrary(getContext(), mYTPlaylist.convert2PlaylistInfo());
            ToastUtils.makeToast(AppUtils.getAppContext(), R.string.saved_to_library).show();
            if (YTMApiParams.get().isAvailable()
                    && YTAccountUtils.isLoggedIn()
                    && !TextUtils.isEmpty(mYTPlaylist.playlistId)) {
                String playlistId = mYTPlaylist.playlistId;
                String likeParams = mYTPlaylist.likeParams;
                LikeCallback callback = new LikeCallback(17);
                String url = YTApiEndpoints.LIKE_URL;
                if (!TextUtils.isEmpty(playlistId) && !TextUtils.isEmpty(likeParams)) {
                    HashMap params = new HashMap<>();
                    try {
                        JSONObject target = new JSONObject();
                        target.put("playlistId", playlistId);
                        params.put("target", target);
                        params.put("params", likeParams);
                    } catch (Exception e) {}
                    YTApiClient.post(String.format(url, YTApiParams.get().getApiKey()), null, params, callback,
                            new DefaultResponseCallback(24));
                }
            }
        }
        // The state flips after either branch, whether or not a request was sent, so it tracks the
        // local library change rather than the server's reply.
        saveIV.setSelected(!saveIV.isSelected());
    }

    private void onShuffleBtnClicked() {
        if (CollectionUtils.isEmpty(mPlaylistVideos)) {
            return;
        }

        // Shuffles a copy so mPlaylistVideos keeps its order for the play and download buttons;
        // playback starts at whichever video lands first.
        List<YTItem> items = new ArrayList<>(mPlaylistVideos);
        Collections.shuffle(items);
        play(items, items.get(0));
    }

    private void play(List<YTItem> ytItemList, YTItem startedItem) {
        // When no playlist is set, a string resource becomes the queue title; the whole given list
        // becomes the queue and startedItem is the first track played.
        String title = mYTPlaylist == null ? getContext().getString(NPFog.d(2115185085)) : mYTPlaylist.title;
        MusicPlayLauncher.launchWithQueue(getContext(), title, startedItem.convert2MusicItemInfo(),
                YTPlayHelper.buildPlayQueue(ytItemList), null);
    }

    private void updateUI() {
        titleTV.setText(mYTPlaylist.title);
        infoTV.setText(mYTPlaylist.createInfoText());
        saveIV.setSelected(LibraryHelper.isInLibrary(getContext(), mYTPlaylist.browseId));
        // Watch-later, liked and self-created playlists hide the save button; this code only ever
        // sets it to GONE, never back to VISIBLE.
        if (mYTPlaylist.isWatchLaterPlaylist() || mYTPlaylist.isLikedPlaylist() || mYTPlaylist.isCreatedMySelf) {
            saveIV.setVisibility(GONE);
        }
        // The delete button shows only for playlists the user created.
        deleteIV.setVisibility(mYTPlaylist.isCreatedMySelf ? VISIBLE : GONE);

        if (!TextUtils.isEmpty(mYTPlaylist.artwork)) {
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(getContext())
                    .load(new YTThumbnailModel(mYTPlaylist.artwork, 1))
                    .placeholder(R.drawable.default_place_holder_light);

            // The load runs only when artwork is non-empty, so an empty artwork leaves whatever
            // image the view already had; the listener is given this view.
            requestBuilder.listener(new ArtworkRequestListener(this, 16)).into(snapshotIV);
        }

    }

    public void update(YTPlaylist playlist) {
        mYTPlaylist = playlist;
        updateUI();
    }

    public void updateItems(List<YTItem> ytItems) {
        mPlaylistVideos = ytItems;
        updateUI();

        // Fill in the video count when it is missing
        if (TextUtils.isEmpty(mYTPlaylist.videoCount)) {
            // The count is filled in after updateUI has already set infoTV, so the new value shows
            // only on a later updateUI call.
            mYTPlaylist.videoCount = String.valueOf(ytItems.size());
        }

        // Update loaded playlist
        if (saveIV.isSelected()) {
            TaskExecutor.execute(new PlaylistUpdateTask(mYTPlaylist.browseId, ytItems.size(), 6));
        }
    }
}
