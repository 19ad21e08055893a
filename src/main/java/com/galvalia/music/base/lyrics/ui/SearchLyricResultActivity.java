/*
 * Runs a lyric search on a background thread and shows each usable hit as a horizontally swiped
 * page. onCreate checks the extras, sets up the pager and disables the action; the result comes
 * back on the UI thread to showResults, which fills mLyrics and sets the action's state. The
 * action saves the page at the snap position with LyricStore under the original metadata, so what
 * was typed only steers the search.
 */
package com.galvalia.music.base.lyrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.galvalia.music.base.lyrics.LyricStore;
import com.galvalia.music.base.lyrics.request.LyricSearchRequest;
import com.galvalia.music.base.lyrics.view.LrcView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import image.ImageLoader;
import me.relex.circleindicator.CircleIndicator2;
import toast.ToastUtils;
import w2.LyricMetadata;

/**
 * The lyrics found for extras "track" and "artist", one page each. The action keeps the lyric of
 * the page shown for the track in extra "metadata".
 */
public class SearchLyricResultActivity extends BaseActivity {
    TextView mTrackTV;
    TextView mArtistTV;
    ImageView mCovertIV;
    TextView mActionIV;
    RecyclerView mRecyclerView;
    CircleIndicator2 mIndicator;

    /**
     * Backing list for the pages; only showResults changes it, on the UI thread.
     */
    private final List<Lyric> mLyrics = new ArrayList<>();
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private LyricMetadata mMetadata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMetadata = (LyricMetadata) getIntent().getSerializableExtra("metadata");
        String track = getIntent().getStringExtra("track");
        // The metadata is needed to save and the track to search, so either one missing closes the
        // screen; an empty artist is allowed.
        if (mMetadata == null || TextUtils.isEmpty(track)) {
            finish();
            return;
        }
        String artist = getIntent().getStringExtra("artist");
        setContentView(R.layout.search_lyric_result_activity);
        mTrackTV.setText(track);
        mArtistTV.setText(artist);
        String coverPath = getIntent().getStringExtra("coverPath");
        if (!TextUtils.isEmpty(coverPath)) {
            ImageLoader.with(this).load(coverPath).placeholder(R.drawable.music_default_album_cover).into(mCovertIV);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(new LyricPageAdapter());
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mIndicator.attachToRecyclerView(mRecyclerView, mSnapHelper);
        // Held disabled with a searching label until showResults decides between use and not
        // found.
        mActionIV.setEnabled(false);
        mActionIV.setText(R.string.lyric_searching);
        // The search runs off the main thread and its result is posted back, since showResults
        // touches views.
        TaskExecutor.execute(() -> {
            List<LyricSearchRequest.LyricResult> results = LyricSearchRequest.search(track, artist);
            AppUtils.runOnUiThread(() -> showResults(results));
        }, true);
    }

    private void showResults(List<LyricSearchRequest.LyricResult> results) {
        // The result may arrive after the user closed the screen; it is then dropped.
        if (isFinishing()) {
            return;
        }
        mLyrics.clear();
        // A null list counts as a failed search and gets a toast; an empty list, or one whose
        // lyrics all parse empty, just shows not found.
        if (results != null) {
            for (LyricSearchRequest.LyricResult result : results) {
                Lyric lyric = new Lyric(result.lyric);
                // Hits whose text parses to an empty Lyric get no page, so page positions match
                // mLyrics indices.
                if (!lyric.isEmpty()) {
                    mLyrics.add(lyric);
                }
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mActionIV.setEnabled(!mLyrics.isEmpty());
        mActionIV.setText(mLyrics.isEmpty() ? R.string.lyric_not_found : R.string.lyric_use);
        if (results == null) {
            ToastUtils.showShort(R.string.lyric_search_failed);
        }
    }

    void onActionBtnClicked() {
        // Takes the page the snap helper settled on; no position, or one past the list, falls back
        // to the first page. Example: three lyrics and a reported position of 3 save index 0.
        int position = mRecyclerView.getLayoutManager() == null ? RecyclerView.NO_POSITION
                : mIndicator.getSnapPosition(mRecyclerView.getLayoutManager());
        if (position == RecyclerView.NO_POSITION || position >= mLyrics.size()) {
            position = 0;
        }
        // Checked after the fallback because index 0 is only valid when the list has an element.
        if (mLyrics.isEmpty()) {
            return;
        }
        LyricStore.save(mMetadata, mLyrics.get(position));
        ToastUtils.showShort(R.string.lyric_saved);
        finish();
    }

    void onSearchIVClicked() {
        Intent intent = new Intent(this, SearchLyricInputActivity.class);
        intent.putExtra("metadata", mMetadata);
        // The cover path comes from this screen's own intent, since it is not kept in a field.
        intent.putExtra("coverPath", getIntent().getStringExtra("coverPath"));
        startActivity(intent);
        finish();
    }

    void onCloseItemClicked() {
        finish();
    }

    /**
     * Each page is a full-size LrcView created in code with a single view type; binding only swaps
     * the lyric it shows.
     */
    private class LyricPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LrcView lrcView = new LrcView(parent.getContext());
            lrcView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(lrcView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((LrcView) holder.itemView).setLyric(mLyrics.get(position));
        }

        @Override
        public int getItemCount() {
            return mLyrics.size();
        }
    }
}
