/*
 * Holds layout ids as int constants copied from R.layout under the same names, in two separately
 * sorted blocks, with a private constructor preventing instances.
 */
package nj;

import com.mp4mp3.R;

/** Layouts of the music screens. */
public final class LayoutIds {
    public static final int activity_music_rematch = R.layout.activity_music_rematch;
    public static final int include_empty_view = R.layout.include_empty_view;

    public static final int dialog_lyric_member_tip = R.layout.dialog_lyric_member_tip;
    public static final int fragment_music_play = R.layout.fragment_music_play;

    private LayoutIds() {
    }
}
