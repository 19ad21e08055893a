package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back button; case 3 closes the GIF search screen.
 */
public class BackClickListener implements View.OnClickListener {
    private final Object target;
    private final int index;

    public BackClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 3) {
            ((Activity) target).finish();
        }
    }
}
