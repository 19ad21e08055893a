/*
 * Retries the comment load from the status view's retry button as a reset, so the list restarts
 * from the video's comment token; the action argument is not kept.
 */
package unnamed;

import android.content.Context;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;

/**
 * Loads the comments again after a failure.
 */
public class CommentRetryListener implements YTStatusView.OnRetryListener {
    private final CommentDialog dialog;
    private final Context context;

    public CommentRetryListener(CommentDialog dialog, Context context, int action) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onRetry() {
        dialog.loadComments(context, true);
    }
}
