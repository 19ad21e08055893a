/*
 * Shares a GIF result. A null result does nothing, and a set localImgPath is shared at once.
 * Otherwise GifDownloader fetches the file, and its callback shares it or, when the file is null,
 * shows a network error toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;

import java.io.File;

/**
 * Shares a GIF result: its local copy at once, else after downloading it.
 */
public class GifShareHelper {
    protected GifShareHelper() {
    }

    public static void share(Context context, Result result) {
        if (result == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.localImgPath)) {
            ShareHelper.shareFile(context, new File(result.localImgPath));
            return;
        }
        GifDownloader.downloadResult(context, result, true, file -> {
            if (file == null) {
                ToastHelper.make(context, R.string.network_error).show();
            } else {
                ShareHelper.shareFile(context, file);
            }
        });
    }
}
