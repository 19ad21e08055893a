/*
 * Handles the suggest-site screen's buttons by the tag given at construction. Only tag 12 acts,
 * adding the typed site as a bookmark, and other tags do nothing.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.SuggestSiteActivity;

/** The clicks of SuggestSiteActivity's buttons, by tag. */
public class SuggestSiteClickListener implements View.OnClickListener {
    private final SuggestSiteActivity mActivity;
    private final int mTag;

    public SuggestSiteClickListener(SuggestSiteActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 12:
                String site = mActivity.siteInput.getText().toString().trim();
                // Trimmed text that UrlUtils rejects gets an invalid-site toast and leaves the
                // screen open.
                if (!browserutil.UrlUtils.isUrl(site)) {
                    toast.ToastUtils.makeText(mActivity, com.mp4mp3.R.string.invalid_site).show();
                    return;
                }
                // Saves the normalized address together with the text as typed, then confirms with
                // a toast and closes the screen.
                history.HistoryManager.saveBookmark(mActivity, browserutil.UrlUtils.normalizeUrl(mActivity, site), site);
                toast.ToastUtils.makeText(mActivity, com.mp4mp3.R.string.site_added).show();
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
