package unnamed;

/**
 * Favorite lookups under the name the GIF views use; see GifFavoriteStore.
 */
public class FavoriteGifDao extends GifFavoriteStore {
    protected FavoriteGifDao() {
    }

    public static boolean contains(long packId, String sourceId) {
        return isFavorite(packId, sourceId);
    }
}
