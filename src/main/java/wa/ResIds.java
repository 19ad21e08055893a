/*
 * View id constants read from the app's R class for code in this package. The private constructor
 * keeps the class from being instantiated, since it holds only constants.
 */
package wa;

import com.mp4mp3.R;

public final class ResIds {
    public static final int downloadButton = R.id.downloadButton;
    public static final int homePageView = R.id.homePageView;
    public static final int howDownload = R.id.howDownload;
    public static final int noDataView = R.id.noDataView;
    public static final int numberText = R.id.numberText;
    public static final int permissionView = R.id.permissionView;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int viewPager = R.id.viewPager;

    private ResIds() {
    }
}
