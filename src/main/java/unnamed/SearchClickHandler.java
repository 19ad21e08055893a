/*
 * One listener class serves several views of YTSearchActivity; the action number fixed at
 * construction picks what a click does, and each case works directly on the activity's public
 * views. Any number other than 0 to 3 closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.app.youtube.ui.YTSearchActivity;

/**
 * Taps on the search screen: 0 the search box shows the suggestions, 1 the tip goes away for
 * good, 2 clears the box, 3 opens the in-app browser, 4 closes the screen.
 */
public class SearchClickHandler implements View.OnClickListener {
    private final YTSearchActivity activity;
    private final int action;

    public SearchClickHandler(YTSearchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.suggestionPanel.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.tooltipView.setVisibility(View.GONE);
                // Both guide keys are written, so this one tap dismisses the browse tip as well as
                // the search tip.
                SharePreferenceManager.markGuide("key_browse_tip", false);
                SharePreferenceManager.markGuide("key_show_yt_search_tip", false);
                break;
            case 2:
                activity.searchInput.setText("");
                break;
            case 3:
                // The intent is limited to this app's package, so only the app's own activity can
                // take it; when none resolves, startActivity throws and the tap does nothing.
                Intent intent = new Intent(IntentActions.getBrowseAction());
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(activity.getPackageName());
                try {
                    activity.startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
            // Every other action, including 4, finishes the activity.
            default:
                activity.finish();
                break;
        }
    }
}
