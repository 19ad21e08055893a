/*
 * Every factory method here ends in Android's Toast.makeText and returns the toast unshown, so the
 * caller decides when to call show(); only showShort shows one itself. The many overloads and
 * aliases differ only in name and in whether the text is a resource id or a string, and whether a
 * duration is given. Changing makeText therefore changes what every resource-id variant builds.
 */
package toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * Builds the app's toasts; the caller shows them. The kinds (info, success, warning, error) are
 * plain toasts of the text. The other toast helpers of the app extend this class.
 */
public class ToastUtils {
    /**
     * The typeface of toast text.
     */
    public static Typeface defaultTypeface = Typeface.DEFAULT;

    /**
     * Protected so the other toast helper classes can extend this class while outside code uses
     * only the static methods.
     */
    protected ToastUtils() {
    }

    /**
     * Resource-id toasts without a duration default to Toast.LENGTH_SHORT.
     */
    public static Toast makeText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * The duration goes straight to Toast, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The duration comes before the text here, unlike the resource-id overload, where it comes
     * after the id.
     */
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast make(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast fromRes(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast fromResource(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast fromText(Context context, String text) {
        return makeToast(context, text);
    }

    /**
     * The info, success, warning and error variants below all call makeText(context, resId), so
     * they build the same short toast.
     */
    public static Toast info(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeInfoText(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeInfoToast(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast success(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeSuccess(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeSuccessToast(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast warning(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast error(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeErrorText(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast makeErrorToast(Context context, int resId) {
        return makeText(context, resId);
    }

    /**
     * Shows a short toast of the string through the app context.
     */
    public static void showShort(int resId) {
        // Uses the application context from AppHolder, so callers need no context of their own;
        // like any Toast, it must run on a thread with a Looper.
        makeText(AppHolder.getContext(), resId).show();
    }
}
