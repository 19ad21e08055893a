/*
 * Layout ids the Instagram screens inflate, each equal to the app's layout of the same name. This
 * lets those screens take every layout id from one holder in their own package.
 */
package insres;

import com.mp4mp3.R;

public final class InsLayouts {
    public static final int activity_ins_base_posts = R.layout.activity_ins_base_posts;
    public static final int activity_userlist = R.layout.activity_userlist;
    public static final int fragment_igtv = R.layout.fragment_igtv;
    public static final int layout_empty_igtv = R.layout.layout_empty_igtv;
    public static final int layout_empty_binned_general = R.layout.layout_empty_binned_general;

    private InsLayouts() {
    }
}
