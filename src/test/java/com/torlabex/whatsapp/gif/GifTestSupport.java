package com.torlabex.whatsapp.gif;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.network.Catalogue;

import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Test data and waiting for the app's background threads.
 */
public final class GifTestSupport {
    private GifTestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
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

    public static Result gif(String id, int shares, String... tags) {
        Result result = new Result(id, id + " gif", "http://localhost:1/" + id + ".gif", Arrays.asList(tags), shares);
        result.aspectRatio = 1.5f;
        return result;
    }

    /** A small catalogue: cats and dogs, two category tags and one sticker. */
    public static void fillCatalogue() {
        Catalogue.clear();
        Catalogue.add(gif("cat1", 500, "cat", "cute"), gif("cat2", 300, "cat", "funny"),
                gif("dog1", 400, "dog", "cute"), gif("dog2", 100, "dog"));
        Result sticker = gif("hello", 50, "hello");
        sticker.sticker = true;
        Catalogue.add(sticker);
        Catalogue.addTag(new Tag("Cats", "cat"), new Tag("Dogs", "dog"));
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
