package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A tag chip's rounded background, tinted by the chip.
 */
public class TintableTagDrawable extends GradientDrawable {
    public TintableTagDrawable() {
        setCornerRadius(100f);
    }
}
