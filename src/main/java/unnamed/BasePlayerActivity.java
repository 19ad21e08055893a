package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import pip.PipCapableActivity;

/**
 * The base of the player screens. Their picture-in-picture actions follow the player; a screen
 * that asks for a light status bar gets dark status bar icons.
 */
public class BasePlayerActivity extends BaseActivity implements PipCapableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(useLightStatusBar() ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public boolean useLightStatusBar() {
        return true;
    }

    public boolean supportsPictureInPicture() {
        return false;
    }
}
