package unnamed;

/**
 * The favorite items adapter under the name the favorites grid uses; see FavoriteItemAdapter.
 */
public class FavoriteGifAdapter extends FavoriteItemAdapter {
    public FavoriteGifAdapter() {
    }
}
