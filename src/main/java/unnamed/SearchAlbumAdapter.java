package unnamed;

import java.util.List;

/**
 * The albums row of search results; see PlaylistAdapter.
 */
public class SearchAlbumAdapter extends PlaylistAdapter {
    public List items;

    @Override
    protected List list() {
        return items;
    }
}
