/*
 * Feeds a ViewPager2 with fragments read from the screen object passed in, where index picks how
 * that object is read. Only index 2 is handled, reading GifMainActivity.fragments; any other index
 * gives an empty pager, and createFragment throws for it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlabex.whatsapp.gif.ui.GifMainActivity;

/**
 * The pages of a GIF screen's pager; the case number says which screen holds them.
 */
public class GifPageAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    private final Object target;
    private final int index;

    public GifPageAdapter(@NonNull FragmentActivity activity, Object target, int index) {
        super(activity);
        this.target = target;
        this.index = index;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (index) {
            case 2:
                // position indexes fragments directly, so the list size must match what
                // getItemCount last reported.
                return (Fragment) ((GifMainActivity) target).fragments.get(position);
            default:
                throw new IllegalArgumentException("unknown pages: " + index);
        }
    }

    @Override
    public int getItemCount() {
        switch (index) {
            case 2:
                return ((GifMainActivity) target).fragments.size();
            default:
                return 0;
        }
    }
}
