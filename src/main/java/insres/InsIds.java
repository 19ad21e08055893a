/*
 * View ids the Instagram screens look up, each equal to the app's id of the same name.
 */
package insres;

import com.mp4mp3.R;

public final class InsIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int progress = R.id.progress;
    public static final int search_user = R.id.search_user;
    public static final int try_now = R.id.try_now;

    private InsIds() {
    }
}
