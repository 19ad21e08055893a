/*
 * Sends a long press on a GifView, with the GIF result bound at construction, to the view's
 * long-click handler when the index is 3.
 */
package unnamed;

import android.view.View;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.view.GifView;

/**
 * Long presses on a GIF view; the case number says which handler runs.
 */
public class IndexedLongClickListener implements View.OnLongClickListener {
    private final int index;
    private final Object target;
    private final Result result;

    public IndexedLongClickListener(int index, Object target, Result result) {
        this.index = index;
        this.target = target;
        this.result = result;
    }

    @Override
    public boolean onLongClick(View v) {
        if (index == 3) {
            // The handler's answer says whether the press was consumed.
            return GifView.callHandleLongClick((GifView) target, result, v);
        }
        // Other indexes leave the press unconsumed, so Android carries on with its default
        // long-press handling.
        return false;
    }
}
