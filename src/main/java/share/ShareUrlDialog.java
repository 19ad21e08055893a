/*
 * A dialog that shows a link and offers to send it to another app or to copy it to the clipboard.
 */
package share;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.mp4mp3.R;

import toast.ToastUtils;

/**
 * Shows a link with two ways on: copy it, or send it to another app.
 */
public class ShareUrlDialog extends AlertDialog {
    public ShareUrlDialog(Context context, String url) {
        super(context);
        setTitle(R.string.music_share_to);
        setMessage(url);
        // The positive button hands the link as plain text to the system chooser, so the user
        // picks the receiving app.
        setButton(BUTTON_POSITIVE, context.getString(R.string.music_share), (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.music_share_to));
            // A new task is needed when the context is not an activity, or startActivity throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        });
        // The neutral button puts the link on the clipboard as plain text labelled "url" and
        // confirms with a toast.
        setButton(BUTTON_NEUTRAL, context.getString(R.string.music_copy_link), (dialog, which) -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            ToastUtils.makeText(context, R.string.music_link_copied).show();
        });
    }
}
