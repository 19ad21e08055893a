package binder;

/** The view lookups of this package's *_ViewBinding classes: those of {@link binding.ViewFinder}. */
public final class ViewFinder extends binding.ViewFinder {
    private ViewFinder() {
    }
}
