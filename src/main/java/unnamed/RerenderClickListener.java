/*
 * Keeps the view, result, index, width and both image flags fixed from construction, and on a tap
 * passes them, with the tapped view, to GifView's static re-render call. A listener built for one
 * result therefore keeps re-rendering that result.
 */
package unnamed;

import android.view.View;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.view.GifView;

/**
 * Retry on a GIF view: renders the same result again with the same arguments.
 */
public class RerenderClickListener implements View.OnClickListener {
    private final GifView view;
    private final Result result;
    private final int index;
    private final int width;
    private final boolean useSmallImage;
    private final boolean isForEdit;

    public RerenderClickListener(GifView view, Result result, int index, int width, boolean useSmallImage, boolean isForEdit) {
        this.view = view;
        this.result = result;
        this.index = index;
        this.width = width;
        this.useSmallImage = useSmallImage;
        this.isForEdit = isForEdit;
    }

    @Override
    public void onClick(View v) {
        GifView.callReRender(view, result, index, width, useSmallImage, isForEdit, v);
    }
}
