package unnamed;

/**
 * The bottom action bar under the name the GIF screens use; see base.PopupUtils.
 */
public class PopupHelper extends base.PopupUtils {
    protected PopupHelper() {
    }
}
