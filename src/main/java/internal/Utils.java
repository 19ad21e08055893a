package internal;

import java.util.List;

/** The view lookups of this package's *_ViewBinding classes: those of {@link binding.ViewFinder}. */
public final class Utils extends binding.ViewFinder {
    private Utils() {
    }

    /** The given views as a list, nulls left out. */
    @SafeVarargs
    public static <T> List<T> f(T... views) {
        return collectViews(views);
    }
}
