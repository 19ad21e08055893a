package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows a fixed list of guide pages in a ViewPager. The pages are set as views or as pages (the
 * two callers' names for the list); views wins when both are set.
 */
public class GuidePagerAdapter extends PagerAdapter {
    public List<View> views;
    public List<View> pages;

    /** id: the number the caller gives its adapter; the pages do not depend on it. */
    public GuidePagerAdapter(int id) {
    }

    private List<View> pageList() {
        return views != null ? views : pages;
    }

    @Override
    public int getCount() {
        List<View> list = pageList();
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pageList().get(position);
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
