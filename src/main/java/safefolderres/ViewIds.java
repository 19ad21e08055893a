package safefolderres;

import com.mp4mp3.R;

/** View ids of the safe folder screens. */
public final class ViewIds {
    public static final int viewPager = R.id.sf_view_pager;
    public static final int tabLayout = R.id.sf_tab_layout;
    public static final int topContainer = R.id.sf_top_container;

    private ViewIds() {
    }
}
