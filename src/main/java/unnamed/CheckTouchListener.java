package unnamed;

import android.widget.Switch;

import com.dalmelia.lib.widget.SettingItemView;

/**
 * A settings row's switch touch, handed to its screen under the row's number: the screen changes
 * the switch itself.
 */
public final class CheckTouchListener implements SettingItemView.CheckTouchListener {
    private final OnCheckChangedListener target;
    private final int caseNumber;

    public CheckTouchListener(OnCheckChangedListener target, int caseNumber) {
        this.target = target;
        this.caseNumber = caseNumber;
    }

    @Override
    public boolean shouldInterceptCheck(Switch switcher) {
        return true;
    }

    @Override
    public void onCheckRequested(Switch switcher) {
        target.onCheckChanged(caseNumber);
    }
}
