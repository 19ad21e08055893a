/*
 * Receives the result of a playlist request that was made while a loading dialog showed. Both
 * outcomes dismiss that dialog first, then show a toast in the header view's context; only success
 * goes on to close the hosting screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.view.YTPlaylistHeaderView;
import com.mp4mp3.R;

/**
 * The outcome of deleting a playlist: the loading dialog closes; on success the playlist's screen
 * closes, on failure a toast tells.
 */
public class ApiCallback implements YTReqListener<Object> {
    private final YTPlaylistHeaderView view;
    private final Dialog dialog;

    public ApiCallback(int action, YTPlaylistHeaderView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.dismiss();
        Context context = view.getContext();
        toast.ToastUtils.makeText(context, R.string.playlist_deleted).show();
        // The screen closes only when the header view's context is itself an Activity; a wrapped
        // context leaves it open, though the toast still shows.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        dialog.dismiss();
        toast.ToastUtils.makeText(view.getContext(), R.string.something_wrong).show();
    }
}
