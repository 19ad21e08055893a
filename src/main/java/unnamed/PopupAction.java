package unnamed;

/**
 * One action of the bottom action bar; see base.PopupUtils.Action.
 */
public class PopupAction extends base.PopupUtils.Action {
    public PopupAction(int textRes, int iconRes, Runnable runnable) {
        super(textRes, iconRes, runnable);
    }
}
