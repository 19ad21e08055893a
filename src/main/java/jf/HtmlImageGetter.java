/*
 * Serves as the Html.ImageGetter for Html.fromHtml. Each image source is looked up as one of the
 * app's drawable names, and the drawable gets square bounds converted from dp to pixels.
 */
package jf;

import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.core.content.ContextCompat;

import app.AppContext;

/**
 * Shows an HTML string's images, named after the app's drawables, at a square size in dp.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final int sizeDp;

    public HtmlImageGetter(int sizeDp) {
        this.sizeDp = sizeDp;
    }

    @Override
    public Drawable getDrawable(String source) {
        int resId = AppContext.get().getResources().getIdentifier(source, "drawable", AppContext.get().getPackageName());
        // getIdentifier returns 0 when the app has no drawable of that name, and then no drawable
        // is returned.
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(AppContext.get(), resId);
        // For example, 20 dp at density 3.0 gives 60 px. The int cast drops fractions, so 15 dp at
        // density 1.5 gives 22 px.
        int size = (int) (sizeDp * AppContext.get().getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
