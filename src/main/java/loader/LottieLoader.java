package loader;

/**
 * The Lottie sticker loader under this package's name; see data.LottieLoader.
 */
public class LottieLoader extends data.LottieLoader {
    protected LottieLoader() {
    }
}
