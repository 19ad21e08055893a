/*
 * Takes a playlist link or a bare id typed by the user and turns it into a playlist id. It loads
 * that playlist through YTDataHelper and adds the result to the library. parsePlaylistId feeds
 * importPlaylist, which shows an error line on bad input and otherwise starts the load. The
 * success listener converts the loaded YTPlaylist to a PlayListInfo, fills in a missing name or
 * count, saves it and closes the screen.
 */
package com.torlabex.music.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.music.ui.dialog.ImportPlaylistTipDialog;

import base.BaseActivity;
import toast.ToastUtils;
import unnamed.LibraryHelper;

/**
 * Imports a YouTube playlist into the library from its link (or its id): the playlist is read
 * from YouTube and saved as a third-party playlist of its videos.
 */
public class ImportPlaylistActivity extends BaseActivity {
    private EditText mLinkET;
    private TextView mErrorTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_playlist);
        setToolbarTitle(R.string.import_playlist);
        mLinkET = findViewById(R.id.import_link_et);
        mErrorTV = findViewById(R.id.import_error_tv);
        findViewById(R.id.import_btn).setOnClickListener(v -> importPlaylist());
        findViewById(R.id.import_tip_btn).setOnClickListener(v -> new ImportPlaylistTipDialog(this).show());
    }

    /** The playlist id of a link's "list" parameter, or the text itself when it is no link. */
    static String parsePlaylistId(String text) {
        // Null becomes the empty string, which fails the pattern below and yields null.
        text = text == null ? "" : text.trim();
        if (text.contains("://")) {
            return Uri.parse(text).getQueryParameter("list");
        }
        // Bare text is accepted only when it is made of letters, digits, underscores and hyphens:
        // "PL_x-1" passes, while "PL x" yields null.
        return text.matches("[A-Za-z0-9_-]+") ? text : null;
    }

    private void importPlaylist() {
        String playlistId = parsePlaylistId(mLinkET.getText().toString());
        // Both null and empty ids are caught here, so no request is made for them.
        if (TextUtils.isEmpty(playlistId)) {
            mErrorTV.setText(R.string.import_playlist_invalid);
            return;
        }
        // Clears the error from an earlier attempt before a new one starts.
        mErrorTV.setText("");
        YTPlaylist playlist = new YTPlaylist();
        // Only the id is set here; the success callback converts this same object, not the
        // returned page.
        playlist.playlistId = playlistId;
        YTDataHelper.loadPlaylist(playlist, new YTReqListener<YTPageData>() {
            @Override
            public void onSuccess(YTPageData data) {
                // The callback can arrive while the screen is closing, and then nothing is saved
                // or shown.
                if (isFinishing()) {
                    return;
                }
                PlayListInfo info = playlist.convert2PlaylistInfo();
                // A playlist without a title is named after its id.
                if (TextUtils.isEmpty(info.name)) {
                    info.name = playlistId;
                }
                // A count of 0 is replaced by the number of loaded items, so a page of 25 items
                // gives a songCount of 25.
                if (info.songCount == 0) {
                    info.songCount = data.items.size();
                }
                LibraryHelper.addToLibrary(getApplicationContext(), info);
                ToastUtils.makeText(getApplicationContext(), R.string.import_playlist_done).show();
                finish();
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                if (!isFinishing()) {
                    mErrorTV.setText(R.string.import_playlist_failed);
                }
            }
        });
    }
}
