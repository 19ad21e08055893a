package gifres;

import com.mp4mp3.R;

/**
 * Layouts of the GIF views.
 */
public final class LayoutRes {
    public static final int gifDataItemView = R.layout.data_item_view;

    private LayoutRes() {
    }
}
