package com.torlabex.whatsapp.stickers.telegram;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.AppContext;
import loader.PageResult;
import logging.Logger;

/**
 * The Telegram sticker sets of the cloud store (Firestore collection "sticker_sets", one document
 * per set, named by its unique id). Calls block, so they run off the main thread where they can.
 */
public final class TStickerSetRepository {
    private static final TStickerSetRepository sInstance = new TStickerSetRepository();
    private static final String COLLECTION = "sticker_sets";
    private static final int PAGE_SIZE = 20;

    public enum FilterType {
        ALL,
        STATIC,
        ANIMATED
    }

    public enum SortOrder {
        NEW,
        TRENDING
    }

    /**
     * A page request: text to look for in titles, names and emoji (none for every set), the kind
     * of set, the order, and the last document of the page before (null for the first page).
     */
    public static class SearchParams {
        public String query;
        public FilterType filterType = FilterType.ALL;
        public SortOrder sortOrder = SortOrder.NEW;
        public DocumentSnapshot lastDocument;
    }

    private TStickerSetRepository() {
    }

    public static TStickerSetRepository getInstance() {
        return sInstance;
    }

    private CollectionReference sets() {
        return FirebaseFirestore.getInstance().collection(COLLECTION);
    }

    /**
     * One page of sets; with text to look for, the page's sets without it are left out. A failed
     * read gives an empty last page.
     */
    public PageResult<TStickerSet> search(SearchParams params) {
        PageResult<TStickerSet> result = new PageResult<>();
        Query query = sets();
        if (params.filterType == FilterType.STATIC || params.filterType == FilterType.ANIMATED) {
            query = query.whereEqualTo("isAnimated", params.filterType == FilterType.ANIMATED);
        }
        query = query.orderBy(params.sortOrder == SortOrder.TRENDING ? "addCount" : "createTime",
                Query.Direction.DESCENDING);
        if (params.lastDocument != null) {
            query = query.startAfter(params.lastDocument);
        }
        try {
            QuerySnapshot snapshot = await(query.limit(PAGE_SIZE).get());
            List<DocumentSnapshot> documents = snapshot.getDocuments();
            for (DocumentSnapshot document : documents) {
                TStickerSet set = document.toObject(TStickerSet.class);
                // Sets not yet published are shown only to review mode, which publishes them.
                if (set != null && (set.published || AppContext.getUser().isReviewMode())
                        && matches(set, params.query)) {
                    result.items.add(set);
                }
            }
            result.lastDocument = documents.isEmpty() ? null : documents.get(documents.size() - 1);
            result.hasMore = documents.size() == PAGE_SIZE;
        } catch (Exception e) {
            Logger.error("[SK]search sticker sets error", e);
            result.hasMore = false;
        }
        return result;
    }

    private static boolean matches(TStickerSet set, String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        if (contains(set.title, wanted) || contains(set.name, wanted)) {
            return true;
        }
        for (TStickerSet.TSticker sticker : set.tstickers) {
            if (contains(sticker.emoji, wanted)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String value, String wanted) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(wanted);
    }

    /**
     * The set with the unique id, or null.
     */
    public TStickerSet findById(String id) {
        try {
            return await(sets().document(id).get()).toObject(TStickerSet.class);
        } catch (Exception e) {
            Logger.error("[SK]find sticker set error", e);
            return null;
        }
    }

    /**
     * The set whose short name (as in its Telegram link) is the given one, or null.
     */
    public TStickerSet findByName(String name) {
        try {
            List<DocumentSnapshot> documents = await(sets().whereEqualTo("name", name).get()).getDocuments();
            return documents.isEmpty() ? null : documents.get(0).toObject(TStickerSet.class);
        } catch (Exception e) {
            Logger.error("[SK]find sticker set error", e);
            return null;
        }
    }

    public void delete(String id) {
        sets().document(id).delete();
    }

    /**
     * Counts one more add of the set, which orders the trending list.
     */
    public void markAdded(String id) {
        TStickerSet set = findById(id);
        if (set == null) {
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("addCount", set.addCount + 1);
        sets().document(id).update(fields);
    }

    /**
     * Makes the set visible to everyone.
     */
    public void publish(String id) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("published", true);
        sets().document(id).update(fields);
    }

    private static <T> T await(Task<T> task) throws Exception {
        // The store answers at once, so no wait is needed (and none may happen on the main thread).
        return task.isComplete() ? task.getResult() : Tasks.await(task);
    }
}
