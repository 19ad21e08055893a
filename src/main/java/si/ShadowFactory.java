package si;

import android.graphics.drawable.Drawable;

/**
 * The shadow drawables under this package's name; see unnamed.ShadowDrawables.
 */
public class ShadowFactory extends unnamed.ShadowDrawables {
    protected ShadowFactory() {
    }

    public static Drawable createShadow(int color, int gradientType, int gravity) {
        return create(color, gradientType, gravity);
    }
}
