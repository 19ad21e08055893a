package binding;

/** The view lookups of some *_ViewBinding classes under another name: those of {@link ViewFinder}. */
public final class ViewUtils extends ViewFinder {
    private ViewUtils() {
    }
}
