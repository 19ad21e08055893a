/*
 * A toast helper that adds a makeText taking any CharSequence.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast helper; see toast.ToastUtils.
 */
public class ToastCompat extends toast.ToastUtils {
    protected ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // String.valueOf turns a null text into the string "null" rather than failing.
        return makeToast(context, duration, String.valueOf(text));
    }
}
