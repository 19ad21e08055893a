/*
 * Holds ten placeholder drawable ids in a fixed order. The private constructor leaves INSTANCE as
 * the only object, and DRAWABLES is read statically.
 */
package unnamed;

import com.mp4mp3.R;

/**
 * The placeholder colours shown while GIFs load, picked by position.
 */
public final class GifPalette {
    public static final GifPalette INSTANCE = new GifPalette();

    public static final int[] DRAWABLES = {
            R.drawable.color_gif_palette_0, R.drawable.color_gif_palette_1, R.drawable.color_gif_palette_2,
            R.drawable.color_gif_palette_3, R.drawable.color_gif_palette_4, R.drawable.color_gif_palette_5,
            R.drawable.color_gif_palette_6, R.drawable.color_gif_palette_7, R.drawable.color_gif_palette_8,
            R.drawable.color_gif_palette_9,
    };

    private GifPalette() {
    }
}
