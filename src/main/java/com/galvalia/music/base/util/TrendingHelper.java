package com.galvalia.music.base.util;

import android.content.Context;

import com.galvalia.music.base.thirdapi.TApiListener;

/**
 * The trending categories of {@link SpotifyCategoryHelper}: type 0 is the general list, type 1
 * the new releases.
 */
public final class TrendingHelper {
    private TrendingHelper() {
    }

    /**
     * Loads the stored categories in the background; the listener hears them on the main thread.
     * The lists whose update interval has passed are fetched from the server meanwhile, and the
     * category-changed broadcast then tells of them.
     */
    public static void fetchCategories(Context context, TApiListener listener) {
        trending.TrendingHelper.init();
        SpotifyCategoryHelper.getCategoriesAsync(context, listener);
    }

    /**
     * Making a type visible fetches its categories again, whatever their age; the category-changed
     * broadcast then shows them.
     */
    public static void setCategoryVisible(int dataType, boolean visible) {
        if (visible) {
            SpotifyCategoryHelper.updateCategoryDataAsync(dataType, true);
        }
    }
}
