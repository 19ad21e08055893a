/*
 * View id constants for the GIF layouts, read from the app's R class. The class holds nothing
 * else, and its private constructor stops instances.
 */
package wd;

import com.mp4mp3.R;

/**
 * View ids of the GIF page and GIF backup layouts.
 */
public final class ViewIds {
    public static final int accountVG = R.id.accountVG;
    public static final int avatarIV = R.id.avatarIV;
    public static final int backupItemView = R.id.backupItemView;
    public static final int backupStatusIV = R.id.backupStatusIV;
    public static final int emailTV = R.id.emailTV;
    public static final int emptyStateView = R.id.emptyStateView;
    public static final int emptyViewStub = R.id.emptyViewStub;
    public static final int fragmentShadowView = R.id.fragmentShadowView;
    public static final int gifContentViewStub = R.id.gifContentViewStub;
    public static final int gifDataItemView = R.id.gifDataItemView;
    public static final int loadingVG = R.id.loadingVG;
    public static final int loadingView = R.id.loadingView;
    public static final int nameTV = R.id.nameTV;
    public static final int packDataItemView = R.id.packDataItemView;
    /**
     * progressBar and recyclerView resolve to the same R ids as the fields of the same names in
     * wa.ResIds, because both read the one R class.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int retryButton = R.id.retryButton;
    public static final int syncItem = R.id.syncItem;

    private ViewIds() {
    }
}
