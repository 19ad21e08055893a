/*
 * Fills a catalogue playlist's header in two passes. updateInfo sets the name and artist and
 * starts the artwork load. onLoadSongsCompleted later adds the song and like counts, refreshes the
 * artist and, when no artwork address is set, loads the first song's artwork. Glide fetches the
 * artwork as a bitmap; when it arrives, it is shown and its averaged colour goes to the listener,
 * if one is set. mArtworkUrl is shared between the two passes and holds the last address
 * requested.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mp4mp3.R;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

/**
 * The header of a catalogue playlist: artwork, name, artist and counts. Once the artwork has
 * loaded, its main colour goes to the listener.
 */
public class ThirdPlaylistHeaderView extends FrameLayout {
    public interface OnMainColorChangedListener {
        void onMainColorChanged(int mainColor, Bitmap bitmap);
    }

    private final ImageView mArtworkIV;
    private final TextView mNameTV;
    private final TextView mArtistTV;
    private final TextView mCountTV;
    private OnMainColorChangedListener mListener;
    /**
     * The last address passed to loadArtwork, including an empty one; it is set before loading
     * starts, so it reflects the request rather than a finished image.
     */
    private String mArtworkUrl;

    public ThirdPlaylistHeaderView(Context context) {
        this(context, null);
    }

    public ThirdPlaylistHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_third_playlist_header_view, this);
        mArtworkIV = findViewById(R.id.cover_iv);
        mNameTV = findViewById(R.id.title_tv);
        mArtistTV = findViewById(R.id.subtitle_tv);
        mCountTV = findViewById(R.id.count_tv);
    }

    public void setOnMainColorChangedListener(OnMainColorChangedListener listener) {
        mListener = listener;
    }

    public String getArtworkUrl() {
        return mArtworkUrl;
    }

    public void updateInfo(TPlaylistInfo playlistInfo) {
        mNameTV.setText(playlistInfo.name);
        // Without an artist, the line is blanked rather than left showing an earlier playlist's
        // name.
        mArtistTV.setText(playlistInfo.artistInfo != null ? playlistInfo.artistInfo.name : "");
        loadArtwork(playlistInfo.artworkUrl);
    }

    public void onLoadSongsCompleted(TPlaylistInfo playlistInfo, List<TSongInfo> songs) {
        // A null song list counts as zero, which also keeps the first-song artwork fallback from
        // reading it.
        int count = songs == null ? 0 : songs.size();
        String text = getResources().getQuantityString(R.plurals.music_song_count, count, count);
        if (playlistInfo.likeCount > 0) {
            // The plural quantity is clamped to int while the format argument stays the full like
            // count; for example, 3000000000 likes select the form for 2147483647 but pass
            // 3000000000 to the text.
            text += " · " + getResources().getQuantityString(R.plurals.music_like_count, (int) Math.min(playlistInfo.likeCount, Integer.MAX_VALUE), playlistInfo.likeCount);
        }
        mCountTV.setText(text);
        if (playlistInfo.artistInfo != null) {
            mArtistTV.setText(playlistInfo.artistInfo.name);
        }
        // Without its own artwork, a list shows its first song's.
        if (TextUtils.isEmpty(mArtworkUrl) && count > 0) {
            loadArtwork(songs.get(0).artworkUrl);
        }
    }

    private void loadArtwork(String url) {
        mArtworkUrl = url;
        // An empty address leaves the current image in place and starts no load.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                mArtworkIV.setImageBitmap(bitmap);
                if (mListener != null) {
                    // The colour is computed on every delivery, so a later load notifies the
                    // listener again.
                    mListener.onMainColorChanged(averageColor(bitmap), bitmap);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** The mean of the bitmap's pixels, opaque. */
    static int averageColor(Bitmap bitmap) {
        // Filtered scaling down to one pixel blends the whole image into a single colour; OR-ing
        // 0xFF000000 forces full alpha, so 0x80102030 becomes 0xFF102030.
        Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        return one.getPixel(0, 0) | 0xFF000000;
    }
}
