package unnamed;

/**
 * Marks the GIF screens.
 */
public interface GifPage {
}
