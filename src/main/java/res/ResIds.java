/*
 * Gathers view ids from the generated R class under the names other code uses, so callers look
 * views up through one holder. Most constants keep the name of their id; RECYCLER_VIEW is the
 * exception, pointing at recyclerView. The private constructor keeps the class from being
 * instantiated, leaving only the static fields to read.
 */
package res;

import com.mp4mp3.R;

public final class ResIds {
    public static final int actionIcon = R.id.actionIcon;
    public static final int browserTopBarView = R.id.browserTopBarView;
    public static final int errorView = R.id.errorView;
    public static final int floatDownloadView = R.id.floatDownloadView;
    public static final int fullVideoContainer = R.id.fullVideoContainer;
    public static final int maskView = R.id.maskView;
    public static final int progressBar = R.id.progressBar;
    public static final int progressBarContainer = R.id.progressBarContainer;
    public static final int progressView = R.id.progressView;
    public static final int refreshButton = R.id.refreshButton;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int titleText = R.id.titleText;
    public static final int webView = R.id.webView;
    public static final int webViewContent = R.id.webViewContent;
    public static final int webViewStub = R.id.webViewStub;
    public static final int navigationBarView = R.id.navigationBarView;
    public static final int inputET = R.id.inputET;
    public static final int deleteView = R.id.deleteView;
    public static final int bookmarkView = R.id.bookmarkView;
    public static final int searchSugPanel = R.id.searchSugPanel;
    public static final int backView = R.id.backView;
    /**
     * Upper-case name for the id that res.ViewIds also exposes as both RECYCLER_VIEW and
     * recyclerView.
     */
    public static final int RECYCLER_VIEW = R.id.recyclerView;

    private ResIds() {
    }
}
