/*
 * Gives the resource ids of the browser's two list bottom paddings: the default one and the one
 * used during selection.
 */
package browserres;

import com.mp4mp3.R;

public final class DimenIds {
    public static final int defaultBottomPadding = R.dimen.br_list_bottom_padding;
    public static final int selectionBottomPadding = R.dimen.br_selection_bottom_padding;

    private DimenIds() {
    }
}
