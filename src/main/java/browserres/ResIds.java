/*
 * Collects view id resources of the browser screens under the same names as in R.id, so code finds
 * views through this class.
 */
package browserres;

import com.mp4mp3.R;

/**
 * Each field is just its R.id value; renaming or removing an id in a layout makes the matching
 * line here fail to compile.
 */
public final class ResIds {
    public static final int backwardView = R.id.backwardView;
    public static final int downloadBtn = R.id.downloadBtn;
    public static final int downloadGuideVG = R.id.downloadGuideVG;
    public static final int downloadItemBtn = R.id.downloadItemBtn;
    public static final int downloadRedPointTV = R.id.downloadRedPointTV;
    public static final int forwardView = R.id.forwardView;
    public static final int hostBtn = R.id.hostBtn;
    public static final int imageListBtn = R.id.imageListBtn;
    public static final int inputTV = R.id.inputTV;
    public static final int linkBtn = R.id.linkBtn;
    public static final int mediaRedPointIV = R.id.mediaRedPointIV;
    public static final int mediaView = R.id.mediaView;
    public static final int menuBtn = R.id.menuBtn;
    public static final int privacyTV = R.id.privacyTV;
    public static final int progressBarVG = R.id.progressBarVG;
    public static final int rateAnimationView = R.id.rateAnimationView;
    public static final int rateVG = R.id.rateVG;
    /**
     * recyclerView, tabLayout and viewPager are generic ids that several layouts may share;
     * findViewById returns the first match in the tree it searches.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int redPointTV = R.id.redPointTV;
    public static final int refreshBtn = R.id.refreshBtn;
    public static final int searchIconIV = R.id.searchIconIV;
    public static final int searchVG = R.id.searchVG;
    public static final int shareAnimationView = R.id.shareAnimationView;
    public static final int shareVG = R.id.shareVG;
    public static final int tabLayout = R.id.tabLayout;
    public static final int updateVG = R.id.updateVG;
    public static final int urlTV = R.id.urlTV;
    public static final int viewPager = R.id.viewPager;
    public static final int ytPlayerGuideVG = R.id.ytPlayerGuideVG;

    /**
     * Private constructor, since the class only carries constants.
     */
    private ResIds() {
    }
}
