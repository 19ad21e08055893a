/*
 * Handles one of two button clicks on the copy-content screen, chosen by the tag given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.torlabex.fb.download.ui.CopyContentActivity;

/** The clicks of CopyContentActivity's buttons, by tag. */
public class ActivityClickListener implements View.OnClickListener {
    private final CopyContentActivity mActivity;
    private final int mTag;

    public ActivityClickListener(CopyContentActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                // Copies the text view's current text to the clipboard under the label "text",
                // then confirms with a short "copied" toast.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", mActivity.contentText.getText()));
                toast.ToastUtils.makeText(mActivity, com.mp4mp3.R.string.copied).show();
                break;
            case 1:
                // Tag 1 closes the screen; any other tag ignores the click.
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
