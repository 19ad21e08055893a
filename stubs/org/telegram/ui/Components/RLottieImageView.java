/*
 * Stand-in for Telegram's RLottie image view: an ImageView that shows and plays an
 * RLottieDrawable.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RLottieImageView extends AppCompatImageView {
    private RLottieDrawable drawable;

    public RLottieImageView(Context context) {
        super(context);
    }

    public RLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(RLottieDrawable drawable) {
        this.drawable = drawable;
        setImageDrawable(drawable);
    }

    public void playAnimation() {
        if (drawable != null) {
            drawable.playAnimation();
        }
    }

    public void stopAnimation() {
        if (drawable != null) {
            drawable.pauseAnimation();
        }
    }

    public void clearAnimationDrawable() {
        if (drawable != null) {
            drawable.cancelAnimation();
        }
        drawable = null;
        setImageDrawable(null);
    }
}
