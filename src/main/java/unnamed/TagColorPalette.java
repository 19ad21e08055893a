/*
 * A single shared instance holds five colour resource ids for tag chips. colorCount is the array's
 * length, fixed when the instance is built.
 */
package unnamed;

import com.mp4mp3.R;

/**
 * The background colours of tag chips, picked by position.
 */
public final class TagColorPalette {
    public static final TagColorPalette instance = new TagColorPalette();

    public final int[] colorResIds = {
            R.color.gif_tag_color_0, R.color.gif_tag_color_1, R.color.gif_tag_color_2,
            R.color.gif_tag_color_3, R.color.gif_tag_color_4,
    };
    public final int colorCount = colorResIds.length;

    private TagColorPalette() {
    }
}
