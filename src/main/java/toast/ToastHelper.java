package toast;

/**
 * The toast helper; see toast.ToastUtils.
 */
public class ToastHelper extends ToastUtils {
    protected ToastHelper() {
    }
}
