/*
 * Turns DeezerApi's callback requests into blocking calls with a latch, and falls back to
 * DeezerApi's cached lists when a call yields nothing. Played stations are kept as a JSON list in
 * SharePreferenceManager under one key. play records the station first, then fetches its tracks
 * and hands them to PlayHelper when they arrive.
 */
package n3;

import android.content.Context;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.thirdapi.TRadioCategory;
import com.galvalia.music.base.thirdapi.TRadioInfo;
import com.galvalia.music.base.thirdapi.deezer.DeezerApi;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rb.PlayHelper;

/**
 * The radio stations: categories and top stations from Deezer (DeezerApi, cached there), and the
 * stations this user played, newest first.
 */
public final class RadioStore {
    private static final String KEY_HISTORY = "key_radio_play_history";
    /**
     * Longer histories lose their oldest entries, at the end of the list.
     */
    private static final int MAX_HISTORY = 50;

    private RadioStore() {
    }

    /** Waits for a DeezerApi request; on failure, or after 15 s, the result is null. */
    private interface Request {
        void send(TApiListener listener);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> await(Request request) {
        // A one-slot array, because the anonymous listener cannot assign a local variable; the
        // latch's countDown and await make its write visible to this thread.
        List<T>[] result = new List[1];
        CountDownLatch latch = new CountDownLatch(1);
        request.send(new TApiListener() {
            @Override
            public void onSuccess(Object o) {
                // The cast is checked only against List; element types are not checked until a
                // caller reads them.
                result[0] = (List<T>) o;
                latch.countDown();
            }

            @Override
            public void onError(String s, int i, String s1) {
                // Releases the waiter without setting a result, so the caller gets null and uses
                // the cached fallback.
                latch.countDown();
            }
        });
        try {
            // The timeout result is ignored: after 15 s result[0] is returned as it stands, and a
            // later onSuccess writes to an array no caller reads.
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the result is then null
            // unless it was already set.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /** Blocks; call it off the main thread. */
    public static List<TRadioCategory> getCategories() {
        List<TRadioCategory> categories = await(DeezerApi::fetchRadioCategories);
        // E.g. a timeout gives null here, so the list DeezerApi already holds is returned instead.
        return categories != null ? categories : DeezerApi.getRadioCategories();
    }

    /** Blocks; call it off the main thread. */
    public static List<TRadioInfo> getTopStations() {
        List<TRadioInfo> stations = await(listener -> DeezerApi.fetchTopRadios(0, listener));
        return stations != null ? stations : DeezerApi.getTopRadios();
    }

    public static List<TRadioInfo> getHistory() {
        // The "[]" default makes a first run parse to an empty list, and the next line turns a
        // null parse into an empty list too.
        List<TRadioInfo> history = new Gson().fromJson(SharePreferenceManager.getString(KEY_HISTORY, "[]"),
                new TypeToken<List<TRadioInfo>>() {
                }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    private static void addHistory(TRadioInfo station) {
        List<TRadioInfo> history = getHistory();
        // Drops any earlier entry with the same radioId, so a replay moves the station to the
        // front; entries with a null radioId are never matched, so each play of such a station
        // adds another one.
        history.removeIf(item -> item.radioId != null && item.radioId.equals(station.radioId));
        history.add(0, station);
        // E.g. 50 stored plus the new one gives 51, and the last, oldest entry is removed.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        SharePreferenceManager.putString(KEY_HISTORY, new Gson().toJson(history));
    }

    /** Plays the station: its current tracks become the queue. It goes into the history. */
    public static void play(Context context, TRadioInfo station) {
        addHistory(station);
        // Asynchronous: the station is already in the history even if this fetch fails, and
        // onError does nothing.
        DeezerApi.fetchRadioTracks(station.radioId, new TApiListener<List<TSongInfo>>() {
            @Override
            public void onSuccess(List<TSongInfo> songs) {
                List<MusicItemInfo> items = new ArrayList<>();
                for (TSongInfo song : songs) {
                    items.add(song.convert2MusicItemInfo());
                }
                // An empty track list plays nothing; otherwise the first song starts and the
                // lambda gives PlayHelper the whole list.
                if (!items.isEmpty()) {
                    PlayHelper.play(context, items.get(0), () -> items);
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
            }
        });
    }
}
