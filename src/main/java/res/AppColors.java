package res;

/**
 * Colours of the sticker views.
 */
public final class AppColors {
    public static final int diffusColor = R.color.sticker_diffus_color;
    public static final int dotOutlineColor = R.color.sticker_dot_outline;

    private AppColors() {
    }
}
