package com.torlabex.music.ui.artist;

import com.torlabex.music.ui.album.LibAlbumFragment;

/**
 * The artists of the library songs with their song counts; the album list grouped by artist. A
 * tap plays the artist's songs.
 */
public class LibArtistFragment extends LibAlbumFragment {
    @Override
    protected String getGroupColumn() {
        return "singer";
    }
}
