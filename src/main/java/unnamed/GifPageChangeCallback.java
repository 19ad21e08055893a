package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.torlabex.whatsapp.gif.ui.GifMainActivity;

/**
 * Page changes of a GIF screen's pager; the case number says which screen listens.
 */
public class GifPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final Object target;
    private final int index;

    public GifPageChangeCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onPageSelected(int position) {
        switch (index) {
            case 3:
                // The main screen's pages share one menu, so it is rebuilt for the new page.
                ((GifMainActivity) target).invalidateOptionsMenu();
                break;
            default:
                break;
        }
    }
}
