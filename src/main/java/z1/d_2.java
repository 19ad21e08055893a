package z1;

import android.view.View;

import binding.ViewFinder;

/** The view lookups of {@link ViewFinder} under short names: b casts, c finds, d finds and casts. */
public final class d_2 {
    private d_2() {
    }

    public static <T> T b(View view, int id, String who, Class<T> cls) {
        return ViewFinder.castView(view, id, who, cls);
    }

    public static View c(View source, int id, String who) {
        return ViewFinder.findRequiredView(source, id, who);
    }

    public static <T> T d(View source, int id, String who, Class<T> cls) {
        return ViewFinder.findRequiredViewAsType(source, id, who, cls);
    }
}
