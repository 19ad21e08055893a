package unnamed;

/**
 * The music page: the audio files of the media sources.
 */
public class TmdbMusicFragment extends TmdbMediaFilesFragment {
    @Override
    protected int getMediaType() {
        return MediaSourceLoader.MEDIA_TYPE_MUSIC;
    }
}
