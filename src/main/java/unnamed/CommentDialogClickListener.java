/*
 * Handles the comment dialog's buttons by the action code it was built with: 1 dismisses the
 * dialog, and any other code opens the login guide when nobody is signed in, otherwise it shows a
 * "coming soon" toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvalia.app.youtube.api.util.YTAccountUtil;
import com.galvalia.app.youtube.ui.YTLoginGuideActivity;
import com.mp4mp3.R;

/**
 * The comments' buttons: 0 the input (signing in first), 1 closes.
 */
public class CommentDialogClickListener implements View.OnClickListener {
    private final CommentDialog dialog;
    private final int action;

    public CommentDialogClickListener(CommentDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            dialog.dismiss();
        } else if (!YTAccountUtil.isLoggedIn()) {
            dialog.getContext().startActivity(new Intent(dialog.getContext(), YTLoginGuideActivity.class));
        } else {
            toast.ToastUtils.makeText(dialog.getContext(), R.string.sp_function_coming).show();
        }
    }
}
