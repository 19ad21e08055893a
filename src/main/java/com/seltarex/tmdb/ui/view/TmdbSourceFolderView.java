/*
 * Shows the device's media sources in up to three groups chosen by source type ranges, or an
 * add-source guide when there are none. refreshData queries the sources on a background task and
 * posts the result to the UI thread. There, updateData rebuilds one TmdbMediaSourceGroupView for
 * each non-empty group. While attached, a media change observer runs refreshData again through a
 * shared runnable, which must be the same instance when unregistering on detach.
 */
package com.seltarex.tmdb.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.seltarex.tmdb.model.TmdbMediaSourceInfo;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.MediaChangeFilter;
import unnamed.MediaChangeObserver;
import unnamed.MediaSourceLoader;
import unnamed.TmdbNavigator;
import unnamed.UiThreadExecutor;

public class TmdbSourceFolderView extends LinearLayout {

    private View guideVG;

    private View contentVG;

    private ViewGroup container;

    private ImageView flagIV;

    /**
     * Stays 0 until setMediaType is called; only groups built after that call receive the new
     * value.
     */
    private int mMediaType = 0;

    private View mAddSourceVG;

    private View mActionBtn;

    /**
     * Kept in one field so unregister is given the same instance that register was given.
     */
    private Runnable mRunnable = () -> refreshData();

    public TmdbSourceFolderView(Context context) {
        this(context, null);
    }

    public TmdbSourceFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tb_source_folder_view, this);
        bindView(this);
    }

    private void bindView(View view) {
        guideVG = view.findViewById(R.id.guideVG);
        contentVG = view.findViewById(R.id.contentVG);
        container = view.findViewById(R.id.container);
        flagIV = view.findViewById(R.id.flagIV);
        mAddSourceVG = view.findViewById(R.id.addSourceGuideVG);
        mActionBtn = view.findViewById(R.id.actionBtn);
        // Both the guide area and the action button open the add-source flow.
        mAddSourceVG.setOnClickListener(v -> {
            onGuideClicked();
        });
        mActionBtn.setOnClickListener(v -> {
            onGuideClicked();
        });
    }

    private View createGroupView(String title, List<TmdbMediaSourceInfo> sources) {
        return new TmdbMediaSourceGroupView(getContext(), title, sources, mMediaType);
    }

    private void onGuideClicked() {
        TmdbNavigator.openAddSource(getContext());
    }

    private void updateData(List<TmdbMediaSourceInfo> sources) {
        // A null or empty list shows the guide and hides the content; group views from an earlier
        // load stay in the hidden container.
        guideVG.setVisibility(CollectionUtils.isEmpty(sources) ? VISIBLE : GONE);
        contentVG.setVisibility(CollectionUtils.isEmpty(sources) ? GONE : VISIBLE);
        if (!CollectionUtils.isEmpty(sources)) {
            // Old groups are removed before rebuilding, so repeated refreshes do not stack
            // duplicate groups.
            container.removeAllViews();
            ArrayList<TmdbMediaSourceInfo> groupLocal = new ArrayList<>();
            ArrayList<TmdbMediaSourceInfo> groupNetwork = new ArrayList<>();
            ArrayList<TmdbMediaSourceInfo> groupCloud = new ArrayList<>();
            for (TmdbMediaSourceInfo source : sources) {
                // The type range picks the group: below 10 goes to groupLocal, 10 to 19 to
                // groupNetwork, and 20 or more to groupCloud. Example: type 12 lands in
                // groupNetwork.
                if (source.srcType < 10) {
                    groupLocal.add(source);
                } else if (source.srcType < 20) {
                    groupNetwork.add(source);
                } else {
                    groupCloud.add(source);
                }
            }
            if (!CollectionUtils.isEmpty(groupLocal)) {
                View groupLocalView = createGroupView(getContext().getString(NPFog.d(2115183921)),
                        groupLocal);
                // Each group fills the width (-1, match parent) and wraps its height (-2, wrap
                // content).
                container.addView(groupLocalView, new LinearLayout.LayoutParams(-1, -2));
            }
            if (!CollectionUtils.isEmpty(groupNetwork)) {
                View groupNetworkView = createGroupView(getContext().getString(NPFog.d(2115182928)),
                        groupNetwork);
                container.addView(groupNetworkView, new LinearLayout.LayoutParams(-1, -2));
            }
            if (!CollectionUtils.isEmpty(groupCloud)) {
                View groupCloudView = createGroupView(getContext().getString(NPFog.d(2115183646)),
                        groupCloud);
                container.addView(groupCloudView, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    private void loadSources() {
        // Called on the background thread from refreshData; only the view update is posted back to
        // the UI thread.
        ArrayList<TmdbMediaSourceInfo> deviceList = MediaSourceLoader.queryMediaSources(getContext(), null);
        UiThreadExecutor.post(() -> updateData(deviceList));
    }

    public final void refreshData() {
        TaskExecutor.execute(() -> {
            loadSources();
        }, true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaChangeObserver.getInstance().register(getContext(), mRunnable, 1000L, MediaChangeFilter.INSTANCE);
        // Loads once on attach; the registered observer triggers any later reloads.
        refreshData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passes the same runnable as register so the observer can find it and drop it.
        MediaChangeObserver.getInstance().unregister(getContext(), mRunnable);
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
        // Only media type 2 changes the flag icon; other types keep the layout's default, and
        // existing groups are not rebuilt.
        if (mediaType == 2) {
            flagIV.setImageResource(R.drawable.tb_ic_add_music);
        }
    }
}
