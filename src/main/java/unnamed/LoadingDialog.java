package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The loading dialog ({@link loading.LoadingDialog}) with its cancel listener as a field: set
 * before show, it hears the dialog being cancelled.
 */
public class LoadingDialog extends loading.LoadingDialog {
    public DialogInterface.OnCancelListener cancelListener;

    public LoadingDialog(Context context) {
        super(context);
        setOnCancelListener(dialog -> {
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        });
    }
}
