package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlabex.whatsapp.gif.ui.view.SearchResultView;

/**
 * The result tabs of a search view, one page per tab fragment.
 */
public class SearchResultPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    private final Object target;

    public SearchResultPagerAdapter(Object target, @NonNull FragmentActivity activity) {
        super(activity);
        this.target = target;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (target instanceof SearchResultView) {
            return ((SearchResultView) target).getFragment(position);
        }
        throw new IllegalArgumentException("unknown pages: " + target);
    }

    @Override
    public int getItemCount() {
        if (target instanceof SearchResultView) {
            return ((SearchResultView) target).TAB_FRAGMENTS.size();
        }
        return 0;
    }
}
