package unnamed;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * Shows a short toast of a string resource.
 */
public final class Toaster {
    private Toaster() {
    }

    public static void show(int resId) {
        toast.ToastUtils.makeText(Framework.getContext(), resId).show();
    }
}
