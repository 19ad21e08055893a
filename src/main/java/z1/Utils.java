package z1;

/** The view lookups of this package's *_ViewBinding classes: those of {@link binding.ViewFinder}. */
public final class Utils extends binding.ViewFinder {
    private Utils() {
    }
}
