package unnamed;

/**
 * Short error toasts; see toast.ToastUtils.
 */
public class ErrorToast extends toast.ToastUtils {
    protected ErrorToast() {
    }

    public static void show(int resId) {
        showShort(resId);
    }
}
