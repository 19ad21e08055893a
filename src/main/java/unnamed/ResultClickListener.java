/*
 * Forwards a tap, with the tapped view, to GifView's static send or share call for the result
 * captured at construction.
 */
package unnamed;

import android.view.View;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.view.GifView;

/**
 * Taps on a GIF view: case 0 the image (send), case 1 the direct-send button (share).
 */
public class ResultClickListener implements View.OnClickListener {
    private final GifView view;
    private final Result result;
    private final int index;

    public ResultClickListener(GifView view, Result result, int index) {
        this.view = view;
        this.result = result;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index other than 0 or 1 makes the tap do nothing.
        if (index == 0) {
            GifView.callHandleSend(view, result, v);
        } else if (index == 1) {
            GifView.callHandleShare(view, result, v);
        }
    }
}
