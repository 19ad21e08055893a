/*
 * Gives three layout resource ids named constants: an import tip dialog, a playlist fragment and
 * its empty state.
 */
package musicres;

import com.mp4mp3.R;

/** Layouts of the music playlist screens. */
public final class Layouts {
    public static final int importPlaylistTipDialog = R.layout.dialog_import_playlist_tip;
    public static final int thirdPlaylistFragment = R.layout.fragment_third_playlist;
    public static final int emptyPlaylist = R.layout.layout_empty_third_playlist;

    private Layouts() {
    }
}
