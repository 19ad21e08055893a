/*
 * Stand-in for the Tenor SDK's API client (the app's modified copy): the calls the app makes,
 * answered from the in-process Catalogue instead of Tenor's servers. Searches match every word
 * of the query against a result's title and tags; trending orders by share count; suggestions
 * are tags that start with the typed text; related results share tags. Pages are addressed by
 * position: "" is the first page, and a reply's next is "0" after the last one.
 */
package com.tenor.android.core.network;

import android.content.Context;

import com.google.gson.Gson;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
import com.tenor.android.core.response.impl.TagsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.response.impl.TrendingTermResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class ApiClient {
    private static final ApiClient sInstance = new ApiClient();
    private static final Gson GSON = new Gson();

    private ApiClient() {
    }

    public static ApiClient getInstance(Context context) {
        return sInstance;
    }

    /**
     * The ids that identify the app to the service.
     */
    public static Map<String, String> getServiceIds(Context context) {
        Map<String, String> ids = new HashMap<>();
        ids.put("key", context == null ? "" : context.getPackageName());
        return ids;
    }

    /**
     * Type and utcOffset are ignored, and every catalogue tag comes back in the order it was
     * added.
     */
    public Call<TagsResponse> getTags(Map<String, String> serviceIds, String type, String utcOffset) {
        return new CatalogueCall<>("tags", () -> new TagsResponse(Catalogue.tags()));
    }

    /**
     * Type, mediaFilter and aspectRatioRange, which the Tenor API uses to filter results, are
     * ignored here.
     */
    public Call<TrendingGifResponse> getTrending(Map<String, String> serviceIds, int limit, String pos,
                                                 String type, String mediaFilter, String aspectRatioRange) {
        return new CatalogueCall<>("trending", () -> {
            List<Result> gifs = byShares(ofKind(false));
            GifsResponse page = page(gifs, limit, pos);
            return new TrendingGifResponse(page.getResults(), page.getNext());
        });
    }

    /**
     * The trending search terms: the tags of the most shared results.
     */
    public Call<TrendingTermResponse> getTrending(Map<String, String> serviceIds, int limit) {
        return new CatalogueCall<>("trending_terms", () -> {
            // Terms come from the catalogue's tags, most shared first, with equal shares in
            // alphabetical order.
            List<String> terms = new ArrayList<>(tagShares().keySet());
            return new TrendingTermResponse(new ArrayList<>(terms.subList(0, Math.min(limit, terms.size()))));
        });
    }

    public Call<SearchSuggestionResponse> getSearchSuggestions(Map<String, String> serviceIds, String query, int limit) {
        return new CatalogueCall<>("search_suggestions", () -> {
            String prefix = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (String tag : tagShares().keySet()) {
                // The typed text itself is never offered, and suggestions run from the most to the
                // least shared tag.
                if (found.size() < limit && tag.startsWith(prefix) && !tag.equals(prefix)) {
                    found.add(tag);
                }
            }
            return new SearchSuggestionResponse(found);
        });
    }

    public Call<GifsResponse> getRelatedGifs(Map<String, String> serviceIds, String id, int limit, String pos) {
        return new CatalogueCall<>("related", () -> {
            Result target = null;
            for (Result result : Catalogue.results()) {
                if (result.id != null && result.id.equals(id)) {
                    target = result;
                }
            }
            List<Result> related = new ArrayList<>();
            if (target != null) {
                Map<Result, Integer> common = new HashMap<>();
                // Relatedness here is only shared tags among results of the target's kind; an
                // unknown id gives an empty page.
                for (Result result : byShares(ofKind(target.sticker))) {
                    int count = 0;
                    for (String tag : result.tags) {
                        if (target.tags.contains(tag)) {
                            count++;
                        }
                    }
                    if (result != target && count > 0) {
                        related.add(result);
                        common.put(result, count);
                    }
                }
                // Stable sort: more tags in common first, then the share order.
                Collections.sort(related, (a, b) -> common.get(b) - common.get(a));
            }
            return page(related, limit, pos);
        });
    }

    public Call<GifsResponse> search(Map<String, String> serviceIds, String query, int limit, String pos) {
        return new CatalogueCall<>("search", () -> page(matching(query, false), limit, pos));
    }

    /**
     * Stickers for the query; an empty query gives every sticker, most shared first.
     */
    public Call<GifsResponse> searchStickers(Map<String, String> serviceIds, String query, int limit, String pos) {
        return new CatalogueCall<>("stickers", () -> page(matching(query, true), limit, pos));
    }

    private static List<Result> ofKind(boolean sticker) {
        List<Result> found = new ArrayList<>();
        for (Result result : Catalogue.results()) {
            if (result.sticker == sticker) {
                found.add(result);
            }
        }
        return found;
    }

    private static List<Result> byShares(List<Result> results) {
        Collections.sort(results, (a, b) -> Integer.compare(b.shares, a.shares));
        return results;
    }

    private static List<Result> matching(String query, boolean sticker) {
        // A blank query becomes one empty word, which every text contains, so every result of the
        // kind matches, ordered by shares rather than by relevance.
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Result> found = new ArrayList<>();
        for (Result result : byShares(ofKind(sticker))) {
            StringBuilder text = new StringBuilder(result.title == null ? "" : result.title);
            for (String tag : result.tags) {
                text.append(' ').append(tag);
            }
            String haystack = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= haystack.contains(word);
            }
            if (all) {
                found.add(result);
            }
        }
        return found;
    }

    /**
     * Every tag with the shares of the results that carry it, most shared first.
     */
    private static Map<String, Integer> tagShares() {
        Map<String, Integer> shares = new HashMap<>();
        for (Result result : Catalogue.results()) {
            for (String tag : result.tags) {
                String key = tag.toLowerCase(Locale.ROOT);
                Integer sum = shares.get(key);
                shares.put(key, (sum == null ? 0 : sum) + result.shares);
            }
        }
        for (Tag tag : Catalogue.tags()) {
            String key = tag.getSearchTerm().toLowerCase(Locale.ROOT);
            if (!shares.containsKey(key)) {
                shares.put(key, 0);
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(shares.entrySet());
        Collections.sort(entries, (a, b) -> b.getValue() != a.getValue().intValue()
                ? b.getValue() - a.getValue() : a.getKey().compareTo(b.getKey()));
        Map<String, Integer> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    private static GifsResponse page(List<Result> results, int limit, String pos) {
        int from = 0;
        try {
            from = pos == null || pos.isEmpty() ? 0 : Integer.parseInt(pos);
        } catch (NumberFormatException e) {
            // A pos that is not a number gives an empty page whose next is "0".
            from = results.size();
        }
        from = Math.min(from, results.size());
        int to = Math.min(results.size(), from + limit);
        String next = to < results.size() ? String.valueOf(to) : "0";
        // Each reply holds its own copies, as results read from the network would be.
        List<Result> copies = new ArrayList<>();
        for (Result result : results.subList(from, to)) {
            copies.add(GSON.fromJson(GSON.toJson(result), Result.class));
        }
        return new GifsResponse(copies, next);
    }
}
