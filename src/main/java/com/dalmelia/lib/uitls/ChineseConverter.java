package com.dalmelia.lib.uitls;

import android.icu.text.Transliterator;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Chinese script conversion with the platform's ICU transliterator (Android Q and later).
 */
public final class ChineseConverter {
    private ChineseConverter() {
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String toSimplified(String text) {
        return Transliterator.getInstance("Traditional-Simplified").transliterate(text);
    }
}
