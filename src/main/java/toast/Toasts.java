package toast;

/**
 * The toast helper under the name the playlist sheet uses.
 */
public class Toasts extends ToastUtils {
}
