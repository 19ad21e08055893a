package com.wellara.core;

import unnamed.TmdbMusicFragment;

/**
 * The music of the external sources: the media library's music page (its sources, then the audio
 * files their folders hold).
 */
public class ExternalMusicFragment extends TmdbMusicFragment {
}
