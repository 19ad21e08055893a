package binding;

import android.view.View;

import butterknife.internal.Utils;

import java.util.List;

/**
 * The view lookups of the generated *_ViewBinding classes. They hand on to ButterKnife's runtime
 * helper; the findView forms are the same lookups under the names some bindings use. The other
 * packages' copies of this helper extend it.
 */
public class ViewFinder {
    protected ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    @SafeVarargs
    public static <T> T[] arrayOf(T... views) {
        return Utils.arrayFilteringNull(views);
    }

    @SafeVarargs
    public static <T> List<T> collectViews(T... views) {
        return Utils.listFilteringNull(views);
    }
}
