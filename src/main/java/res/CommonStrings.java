/*
 * Gives short names to common string ids from the app's own R class: three time-group labels,
 * selection and "all" labels, delete and its confirmation message, and a no-data text.
 */
package res;

import com.mp4mp3.R;

public final class CommonStrings {
    public static final int TODAY = R.string.today;
    public static final int YESTERDAY = R.string.yesterday;
    public static final int EARLIER = R.string.earlier;
    public static final int SELECTED = R.string.selected;
    public static final int ALL = R.string.all;
    public static final int DELETE = R.string.delete;
    public static final int DELETE_CONFIRM_MESSAGE = R.string.delete_confirm_message;
    public static final int NO_DATA = R.string.no_data;

    private CommonStrings() {
    }
}
