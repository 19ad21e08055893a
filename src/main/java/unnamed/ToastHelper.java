package unnamed;

/**
 * The toast helper; see toast.ToastUtils.
 */
public class ToastHelper extends toast.ToastUtils {
    protected ToastHelper() {
    }
}
