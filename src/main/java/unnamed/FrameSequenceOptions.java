package unnamed;

import com.bumptech.glide.load.Option;

/**
 * Glide options for decoding GIFs as FrameSequenceDrawable.
 */
public final class FrameSequenceOptions {
    public static final Option<Boolean> ENABLED =
            Option.memory("android.support.rastermill.FrameSequenceDrawable.enabled", false);

    private FrameSequenceOptions() {
    }
}
