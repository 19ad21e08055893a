/*
 * Stand-in for Telegram's RLottie drawable (native rlottie, not served): it hands the animation
 * to Airbnb's Lottie (served), reading a Lottie JSON file, gzipped as in Telegram's .tgs stickers
 * or plain.
 */
package org.telegram.ui.Components;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class RLottieDrawable extends LottieDrawable {
    /**
     * Throws IOException when the file holds no Lottie animation.
     */
    public RLottieDrawable(File file) throws IOException {
        try (InputStream raw = new BufferedInputStream(new FileInputStream(file))) {
            raw.mark(2);
            boolean gzip = raw.read() == 0x1f && raw.read() == 0x8b;
            raw.reset();
            InputStream in = gzip ? new GZIPInputStream(raw) : raw;
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(in, file.getPath());
            if (result.getValue() == null) {
                throw new IOException("not a Lottie animation: " + file, result.getException());
            }
            setComposition(result.getValue());
            setRepeatCount(INFINITE);
        }
    }
}
