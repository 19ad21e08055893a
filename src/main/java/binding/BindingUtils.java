package binding;

/**
 * The view lookups of the bindings under another name; see ViewFinder.
 */
public final class BindingUtils extends ViewFinder {
    private BindingUtils() {
    }
}
