package widget;

import android.content.Context;

/** The loading dialog under another name: {@link loading.LoadingDialog}. */
public class WaLoadingDialog extends loading.LoadingDialog {
    public WaLoadingDialog(Context context) {
        super(context);
    }
}
