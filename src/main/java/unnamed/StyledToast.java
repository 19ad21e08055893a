package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of a text in the app's toast style.
 */
public final class StyledToast {
    private StyledToast() {
    }

    public static Toast make(Context context, String text) {
        return toast.ToastUtils.makeToast(context, text);
    }
}
