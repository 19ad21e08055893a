package gifstore;

/**
 * The favorite pack queries under this package's name; see unnamed.GifFavoriteStore.
 */
public class GifPackStore extends unnamed.GifFavoriteStore {
    protected GifPackStore() {
    }
}
