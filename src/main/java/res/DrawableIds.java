package res;

import com.mp4mp3.R;

public final class DrawableIds {
    public static final int iconRefresh = R.drawable.br_ic_refresh;
    public static final int iconSearch = R.drawable.br_ic_search;
    public static final int iconStop = R.drawable.br_ic_stop;
    public static final int BACK = R.drawable.br_ic_back;
    public static final int CLOSE = R.drawable.br_ic_close;
    public static final int DELETE = R.drawable.br_ic_delete;

    private DrawableIds() {
    }
}
