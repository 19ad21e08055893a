package musicres;

import com.mp4mp3.R;

/** Layouts of the music playlist screens. */
public final class Layouts {
    public static final int importPlaylistTipDialog = R.layout.dialog_import_playlist_tip;

    private Layouts() {
    }
}
