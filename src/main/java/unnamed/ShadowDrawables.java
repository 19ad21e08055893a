package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

/**
 * Gradient shadows under bars: the colour fades to transparent away from the bar.
 */
public class ShadowDrawables {
    protected ShadowDrawables() {
    }

    /**
     * Gravity.BOTTOM casts the shadow downwards (darkest at the top edge), Gravity.TOP upwards.
     * The shape is a linear gradient (GradientDrawable type 0) unless another type is given.
     */
    public static Drawable create(int color, int gradientType, int gravity) {
        GradientDrawable.Orientation orientation = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? GradientDrawable.Orientation.BOTTOM_TOP : GradientDrawable.Orientation.TOP_BOTTOM;
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{color, Color.TRANSPARENT});
        drawable.setGradientType(gradientType == 1 ? GradientDrawable.LINEAR_GRADIENT : gradientType);
        return drawable;
    }
}
