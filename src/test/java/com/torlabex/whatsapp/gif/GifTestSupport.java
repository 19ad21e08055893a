package com.torlabex.whatsapp.gif;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.network.Catalogue;
import com.torlabex.whatsapp.gif.util.TensorCacheManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test data and waiting for the app's background threads.
 */
public final class GifTestSupport {
    private GifTestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after fifteen seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs what is due on the main thread and lets the virtual clock move a little, so
            // delayed tasks come due too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Turns ButterKnife's click debouncing on again: it stays off when the main thread ended an
     * earlier test before handling the task that turns it back on.
     */
    public static void resetClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets background work that is still running finish, for about a fifth of a second. */
    public static void settle() {
        long end = System.currentTimeMillis() + 200;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Result gif(String id, int shares, String... tags) {
        Result result = new Result(id, id + " gif", "http://localhost:1/" + id + ".gif", Arrays.asList(tags), shares);
        result.aspectRatio = 1.5f;
        return result;
    }

    /** A small catalogue: cats and dogs, two category tags and one sticker. */
    public static void fillCatalogue() {
        resetTenorCache();
        Catalogue.clear();
        Catalogue.add(gif("cat1", 500, "cat", "cute"), gif("cat2", 300, "cat", "funny"),
                gif("dog1", 400, "dog", "cute"), gif("dog2", 100, "dog"));
        Result sticker = gif("hello", 50, "hello");
        sticker.sticker = true;
        Catalogue.add(sticker);
        Catalogue.addTag(new Tag("Cats", "cat"), new Tag("Dogs", "dog"));
    }

    /** Forgets what an earlier test left in the in-memory Tenor caches. */
    public static void resetTenorCache() {
        unnamed.TenorCache.trendingData = null;
        try {
            java.lang.reflect.Field categories = TensorCacheManager.class.getDeclaredField("cachedCategories");
            categories.setAccessible(true);
            categories.set(null, new java.util.ArrayList<>());
            java.lang.reflect.Field trending = TensorCacheManager.class.getDeclaredField("cachedTrending");
            trending.setAccessible(true);
            trending.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
