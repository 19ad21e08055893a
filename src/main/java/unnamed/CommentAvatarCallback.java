package unnamed;

import android.graphics.Bitmap;

/**
 * Shows the signed-in account's picture, as a circle, by the comment input.
 */
public class CommentAvatarCallback {
    private final CommentDialog dialog;

    public CommentAvatarCallback(CommentDialog dialog, int action) {
        this.dialog = dialog;
    }

    public void onAvatarLoaded(Bitmap bitmap) {
        if (bitmap != null && dialog.avatarIV != null) {
            dialog.avatarIV.setImageBitmap(BitmapUtil.toCircleBitmap(bitmap));
        }
    }
}
