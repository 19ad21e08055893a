package lb;

/** The playlist source of a built-in playlist type (gb.PlaylistType). */
public final class PlaylistSourceFactory {
    private PlaylistSourceFactory() {
    }

    public static PlaylistSource getSource(int type) {
        return new PlaylistSource(type);
    }
}
