/*
 * Shows toasts against the Framework context, so callers need no context of their own, and checks
 * that a file path is set and exists; an empty or null path counts as missing.
 */
package unnamed;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

/**
 * Toasts and file checks.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static void showToast(int resId) {
        toast.ToastUtils.makeText(Framework.getContext(), resId).show();
    }

    public static void showErrorToast(int resId) {
        toast.ToastUtils.error(Framework.getContext(), resId).show();
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
