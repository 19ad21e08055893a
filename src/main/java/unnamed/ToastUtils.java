package unnamed;

/**
 * The toast helper; see toast.ToastUtils.
 */
public class ToastUtils extends toast.ToastUtils {
    protected ToastUtils() {
    }
}
