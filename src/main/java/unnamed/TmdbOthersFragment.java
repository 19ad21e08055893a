package unnamed;

/**
 * The others page: the files of the media sources that are not audio.
 */
public class TmdbOthersFragment extends TmdbMediaFilesFragment {
    @Override
    protected int getMediaType() {
        return MediaSourceLoader.MEDIA_TYPE_OTHERS;
    }
}
