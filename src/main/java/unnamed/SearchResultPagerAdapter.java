/*
 * Feeds a ViewPager2 with search result pages for two kinds of owner. A SearchResultView supplies
 * its pages and count itself on every call, while a YTSearchResultPanel's fragments are collected
 * once into the base adapter's list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvalia.app.youtube.ui.view.YTSearchResultPanel;
import com.torlabex.whatsapp.gif.ui.view.SearchResultView;

import java.util.ArrayList;

/**
 * The result pages of a search view: a GIF search view's tab fragments, or the pages of a video
 * search result panel.
 */
public class SearchResultPagerAdapter extends BaseFragmentAdapter {
    private final Object target;

    public SearchResultPagerAdapter(Object target, @NonNull FragmentActivity activity) {
        // The base adapter gets an empty list here, so pages appear only when the target is a
        // SearchResultView; any other target reports zero items.
        super(activity, new ArrayList<>());
        this.target = target;
    }

    public SearchResultPagerAdapter(YTSearchResultPanel panel, FragmentActivity activity, int type) {
        // The panel's fragment list is taken once at construction; type is not used.
        super(activity, YTSearchResultPanel.collectFragments(panel));
        this.target = panel;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The view's getFragment is asked each time ViewPager2 needs the page at this position.
        if (target instanceof SearchResultView) {
            return ((SearchResultView) target).getFragment(position);
        }
        return super.createFragment(position);
    }

    @Override
    public int getItemCount() {
        if (target instanceof SearchResultView) {
            // The count follows TAB_FRAGMENTS, so it must cover every position getFragment
            // accepts.
            return ((SearchResultView) target).TAB_FRAGMENTS.size();
        }
        return super.getItemCount();
    }
}
