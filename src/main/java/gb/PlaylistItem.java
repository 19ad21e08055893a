package gb;

/**
 * A row of the playlist tab: a built-in playlist (id -1, told apart by type), a stored playlist
 * (its table id), or the ad (-100) and button (-101) rows.
 */
public class PlaylistItem {
    public long id;
    public int type = PlaylistType.NORMAL;
    public String title;
    public int count;
    public String track;
    public String posterUrl;
}
