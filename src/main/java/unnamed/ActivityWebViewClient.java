package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.whatsapp.sticker.ui.WebViewActivity;

/**
 * The page client of a web screen (2: WebViewActivity): links open in the same view, and without a
 * title extra the toolbar shows the page's title once it has loaded.
 */
public final class ActivityWebViewClient extends WebViewClient {
    private final Activity activity;
    private final int caseNumber;

    public ActivityWebViewClient(Activity activity, int caseNumber) {
        this.activity = activity;
        this.caseNumber = caseNumber;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (caseNumber == 2 && activity instanceof WebViewActivity) {
            WebViewActivity webActivity = (WebViewActivity) activity;
            SLogger.d("page loaded in " + (System.currentTimeMillis() - webActivity.startTime) + " ms: " + url);
            if (TextUtils.isEmpty(activity.getIntent().getStringExtra("title")) && !TextUtils.isEmpty(view.getTitle())) {
                webActivity.setToolbarTitle(view.getTitle());
            }
        }
    }
}
