package unnamed;

import android.view.View;

import com.galvalia.music.base.ui.ArtistPhotoSearchActivity;

/**
 * Clicks of the artist photo search: 0 the action button searches the typed name now, 1 the clear
 * button empties the field, 2 the back button closes the screen.
 */
public class ArtistPhotoClickListener implements View.OnClickListener {
    private final ArtistPhotoSearchActivity target;
    private final int action;

    public ArtistPhotoClickListener(ArtistPhotoSearchActivity target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            target.handler.removeMessages(UiHandler.MSG_SEARCH);
            target.handler.sendEmptyMessage(UiHandler.MSG_SEARCH);
        } else if (action == 1) {
            target.searchInput.setText("");
        } else if (action == 2) {
            target.finish();
        }
    }
}
