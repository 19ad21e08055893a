/*
 * Reads the avatar address from the AccountManager singleton and takes one of two routes. A null
 * or empty address decodes the bundled default drawable, uncropped, and calls back at once on the
 * calling thread. Any other address is loaded by Glide as a bitmap, circle-cropped and delivered
 * when ready.
 */
package avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mp4mp3.R;

import account.AccountManager;

/**
 * Loads the signed-in account's avatar as a round bitmap; without an account or an avatar address
 * the callback gets the default avatar.
 */
public final class AvatarLoader {
    public interface Callback {
        void onAvatarLoaded(Bitmap bitmap);
    }

    private AvatarLoader() {
    }

    public static void loadAvatar(Context context, Callback callback) {
        String url = AccountManager.getInstance().getAvatar();
        if (TextUtils.isEmpty(url)) {
            callback.onAvatarLoaded(BitmapFactory.decodeResource(context.getResources(), R.drawable.wa_default_avatar));
            return;
        }
        Glide.with(context).asBitmap().load(url).circleCrop().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onAvatarLoaded(resource);
            }

            // There is nothing to release here, because the bitmap was already handed to the
            // callback.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
