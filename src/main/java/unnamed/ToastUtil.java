package unnamed;

/**
 * The toast helper; see toast.ToastUtils.
 */
public class ToastUtil extends toast.ToastUtils {
    protected ToastUtil() {
    }
}
