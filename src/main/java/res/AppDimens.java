/*
 * Gives names to three sticker view dimension ids from the R class of package res, which needs no
 * import.
 */
package res;

/**
 * Dimensions of the sticker views.
 */
public final class AppDimens {
    public static final int diffusMaxWidth = R.dimen.sticker_diffus_max_width;
    public static final int dividerWidth = R.dimen.sticker_dot_divider_width;
    public static final int dotRadius = R.dimen.sticker_dot_radius;

    private AppDimens() {
    }
}
