package widget;

import android.content.Context;

/** The loading dialog under this package's name: {@link loading.LoadingDialog}. */
public class LoadingDialog extends loading.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
