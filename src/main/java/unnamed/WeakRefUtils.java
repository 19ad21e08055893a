package unnamed;

/**
 * The weak-reference checks under the name the GIF lists use; see RefUtils.
 */
public class WeakRefUtils extends RefUtils {
    protected WeakRefUtils() {
    }
}
