package toast;

/** The toast helper under this name: {@link ToastUtils}. */
public class AppToast extends ToastUtils {
}
