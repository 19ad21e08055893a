package common;

import com.dalmelia.lib.uitls.AppHolder;

import toast.ToastUtils;

/** A short toast of a text, through {@link ToastUtils}. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String text) {
        ToastUtils.makeToast(AppHolder.getContext(), text).show();
    }
}
