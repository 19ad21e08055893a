/*
 * Forwards a click to one of three static actions on a GifDetailRecyclerView, chosen by the index
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;

/**
 * Buttons of the GIF detail header: case 0 share, 1 edit, 2 add to the WhatsApp pack.
 */
public class IndexedClickListener implements View.OnClickListener {
    private final Object target;
    private final int index;

    public IndexedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The cast is made before the switch, so the target must be a GifDetailRecyclerView for
        // any index.
        GifDetailRecyclerView view = (GifDetailRecyclerView) target;
        switch (index) {
            case 0:
                GifDetailRecyclerView.callShareGif(view, v);
                break;
            case 1:
                GifDetailRecyclerView.callEditSticker(view, v);
                break;
            case 2:
                GifDetailRecyclerView.callCreateAnimate(view, v);
                break;
            // Any other index ignores the click.
            default:
                break;
        }
    }
}
