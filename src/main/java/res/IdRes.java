package res;

import com.mp4mp3.R;

/** View ids of the music screens. */
public final class IdRes {
    public static final int backButton = R.id.backButton;
    public static final int deleteButton = R.id.deleteButton;
    public static final int emptyText = R.id.emptyText;
    public static final int inputText = R.id.inputText;
    public static final int recyclerView = R.id.recyclerView;

    private IdRes() {
    }
}
