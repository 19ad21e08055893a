/*
 * Stand-in for Tenor's online catalogue: the GIFs, stickers and category tags that the Tenor
 * stand-in (ApiClient) searches, trends and suggests over. A test fills it; while it is set
 * unreachable every call fails as a call without network does.
 */
package com.tenor.android.core.network;

import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Catalogue {
    private static final List<Result> sResults = new CopyOnWriteArrayList<>();
    private static final List<Tag> sTags = new CopyOnWriteArrayList<>();
    private static volatile boolean sReachable = true;

    private Catalogue() {
    }

    public static void add(Result... results) {
        sResults.addAll(Arrays.asList(results));
    }

    public static void addTag(Tag... tags) {
        sTags.addAll(Arrays.asList(tags));
    }

    public static void setReachable(boolean reachable) {
        sReachable = reachable;
    }

    public static void clear() {
        sResults.clear();
        sTags.clear();
        sReachable = true;
    }

    static boolean isReachable() {
        return sReachable;
    }

    static List<Result> results() {
        return new ArrayList<>(sResults);
    }

    static List<Tag> tags() {
        return new ArrayList<>(sTags);
    }
}
