/*
 * Builds a home screen view with a search entry, a four-column grid of saved sites ending in an
 * add tile, and buttons that start other screens or system intents. Sites load from the bookmarks
 * store on a worker thread. While attached, the view reloads whenever the history-changed action
 * arrives, so a removal made in edit mode shows after that reload. Activities are started through
 * the owner fragment's context when that fragment is added, and through the view's own context
 * otherwise.
 */
package com.torlabex.browser.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.mp4mp3.R;
import com.torlabex.browser.ui.AddFavoriteSiteActivity;
import com.torlabex.browser.ui.BrowserGuideActivity;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.SearchActivity;
import com.torlabex.browser.ui.SingleBrowserActivity;
import com.torlabex.download.engine.ui.HowPlayYTActivity;
import com.torlabex.fb.download.ui.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.List;

import browserutil.UrlUtils;
import data.HistoryItem;
import data.HistoryManager;
import history.HistoryActions;
import si.ReceiverManager;

/**
 * The browser's home page: the search box, the favourite sites (the bookmarks, with an "add"
 * tile that opens AddFavoriteSiteActivity; a long press enters edit mode, where a tap removes a
 * site), and the app's shortcuts.
 */
public class HomePageView extends FrameLayout {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    ImageView mSearchIconIV;
    @BindView
    TextView mInputTV;
    @BindView
    View mSearchVG;
    @BindView
    ViewGroup mProgressBarVG;
    @BindView
    View mUpdateVG;
    @BindView
    View mShareVG;
    @BindView
    View mRateVG;
    @BindView
    View mDownloadGuideVG;
    @BindView
    View mYTPlayerGuideVG;
    @BindView
    LottieAnimationView mShareAnimationView;
    @BindView
    LottieAnimationView mRateAnimationView;
    @BindView
    TextView mPrivacyTV;

    /**
     * Optional and set by the hosting fragment through setOwner; only read when starting
     * activities and when rating.
     */
    private Fragment mOwner;
    /**
     * Turned on by a long press on a site tile and turned off only through exitEditMode.
     */
    private boolean mEditMode;
    /**
     * Replaced as a whole on the UI thread by loadSites, so the adapter always reads a complete
     * list.
     */
    private List<HistoryItem> mSites = new ArrayList<>();
    /**
     * A single Runnable instance kept in a field so the same object is passed to both register and
     * unregister.
     */
    private final Runnable mReloadTask = this::loadSites;

    public HomePageView(Context context) {
        this(context, null);
    }

    public HomePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_page, this);
        ButterKnife.bind(this);
        // Four tiles per row, with the add tile after the last site.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setAdapter(new SiteGridAdapter());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached view does not reload; the
        // first load also starts here.
        ReceiverManager.getInstance().register(getContext(), mReloadTask, HistoryActions.HISTORY_CHANGED);
        loadSites();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReceiverManager.getInstance().unregister(getContext(), mReloadTask);
    }

    private void loadSites() {
        mProgressBarVG.setVisibility(VISIBLE);
        ThreadUtils.execute(() -> {
            // Read off the UI thread; the result is applied back on the UI thread, where mSites is
            // swapped and the grid is redrawn.
            List<HistoryItem> sites = HistoryManager.getBookmarks(getContext());
            ThreadUtils.runOnUiThread(() -> {
                mSites = sites;
                mProgressBarVG.setVisibility(GONE);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            });
        });
    }

    public void setOwner(Fragment owner) {
        mOwner = owner;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void exitEditMode() {
        mEditMode = false;
        // Redraws every tile so each one clears its selected state.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void start(Intent intent) {
        // The isAdded check avoids using a fragment that is not attached to an activity.
        if (mOwner != null && mOwner.isAdded()) {
            AppUtils.startActivitySafely(mOwner.getContext(), intent);
        } else {
            AppUtils.startActivitySafely(getContext(), intent);
        }
    }

    private void openUrl(String url) {
        start(new Intent(getContext(), BrowserMainActivity.class).putExtra("url", url));
    }

    @OnClick
    public void onSearchItemClicked() {
        start(new Intent(getContext(), SearchActivity.class));
    }

    /** Opens the app's page in the app store. */
    @OnClick
    public void onUpdateClicked() {
        // The package name makes the store link point at this app.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
    }

    @OnClick
    public void onShareClicked() {
        // Shares a plain-text store link for this package through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        start(Intent.createChooser(intent, getContext().getString(R.string.share)));
    }

    @OnClick
    public void onRateClicked() {
        // Rating needs an Activity, so it is skipped when the owner is missing or not attached to
        // one.
        if (mOwner != null && mOwner.getActivity() != null) {
            AppUtils.rateApp(mOwner.getActivity());
        }
    }

    @OnClick
    public void onDownloadGuideClicked() {
        start(new Intent(getContext(), BrowserGuideActivity.class));
    }

    @OnClick
    public void onYTPlayerGuideClicked() {
        start(new Intent(getContext(), HowPlayYTActivity.class));
    }

    /** Opens the privacy policy page (setting "app"/"privacy_url") titled with the view's text. */
    @OnClick
    public void onPrivacyClicked(View view) {
        String url = config.RemoteConfig.getString(getContext(), "", "app", "privacy_url");
        // The clicked view is cast to TextView, so this handler must be bound to a TextView.
        start(new Intent(getContext(), SingleBrowserActivity.class).putExtra("url", url)
                .putExtra("title", ((TextView) view).getText().toString()));
    }

    /** Opens the web address copied to the clipboard, if there is one. */
    @OnClick
    public void onLinkClicked() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // Only the first clip item is read; a missing clipboard service, clip or item, or non-text
        // content, all lead to the toast.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text != null && UrlUtils.isUrl(text.toString())) {
            // The URL check runs on the untrimmed text, and only the address that is opened is
            // trimmed.
            openUrl(text.toString().trim());
        } else {
            toast.ToastUtils.makeText(getContext(), R.string.no_link_copied).show();
        }
    }

    @OnClick
    public void onDownloadBtnClicked() {
        start(new Intent(getContext(), DownloadManagerActivity.class));
    }

    /** The site tiles, then the "add" tile. */
    private class SiteGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_site, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tile = (TextView) holder.itemView;
            // A position equal to the site count is the trailing add tile, which getItemCount
            // adds; with three sites, positions 0 to 2 are sites and 3 is the add tile.
            if (position == mSites.size()) {
                tile.setText(R.string.add_site);
                // Holders are reused, so the add tile clears the selection and the long-press
                // listener a site tile may have left.
                tile.setSelected(false);
                tile.setOnClickListener(v -> start(new Intent(getContext(), AddFavoriteSiteActivity.class)));
                tile.setOnLongClickListener(null);
                return;
            }
            HistoryItem site = mSites.get(position);
            tile.setText(site.name);
            // In edit mode the tiles show selected, and a tap removes the site.
            tile.setSelected(mEditMode);
            tile.setOnClickListener(v -> {
                if (mEditMode) {
                    // The delete goes through the store, and the tile only disappears when the
                    // history-changed action triggers a reload.
                    List<HistoryItem> removed = new ArrayList<>();
                    removed.add(site);
                    HistoryManager.delete(getContext(), removed);
                } else {
                    openUrl(site.url);
                }
            });
            tile.setOnLongClickListener(v -> {
                // A long press on any site tile puts the whole grid in edit mode, and the redraw
                // marks every site tile selected.
                mEditMode = true;
                notifyDataSetChanged();
                // Returning true consumes the long press so no click follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mSites.size() + 1;
        }
    }
}
