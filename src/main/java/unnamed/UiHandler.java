/*
 * Handles delayed messages for two screens, chosen by an action number. For the country picker,
 * MSG_SEARCH replaces the adapter's items with the countries whose title contains the search text.
 * For the artist photo search, it sends the typed name to AppleApi and puts the artists it returns
 * into the result adapter on the UI thread. Other action and message pairs are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.thirdapi.apple.AppleApi;
import com.galvalia.music.base.ui.ArtistPhotoSearchActivity;
import com.galvalia.music.charts.ui.CountrySelectActivity;
import com.torlabex.download.engine.db.ArtistInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Messages of a screen: 15 the country picker, whose MSG_SEARCH shows the countries whose title
 * holds the search text; 6 the artist photo search, whose MSG_SEARCH looks up artists by the
 * typed name and shows their photos.
 */
public class UiHandler extends Handler {
    /**
     * The only message handled. Removing the pending one and posting it again with a delay gives a
     * search that runs once typing pauses.
     */
    public static final int MSG_SEARCH = 1000;

    private final Object target;
    private final int action;

    public UiHandler(Object target, Looper looper, int action) {
        super(looper);
        this.target = target;
        this.action = action;
    }

    @Override
    public void handleMessage(Message msg) {
        if (action == 15 && msg.what == MSG_SEARCH) {
            CountrySelectActivity activity = (CountrySelectActivity) target;
            // The adapter may not be set yet; then the message is ignored.
            if (activity.adapter == null) {
                return;
            }
            // The text is trimmed, and both sides are lowercased with the same locale. An empty
            // query therefore keeps every country, and "ger" keeps "Germany" and also "Algeria".
            String query = activity.searchField.getText().toString().trim().toLowerCase(Locale.getDefault());
            List<CountryItem> shown = new ArrayList<>();
            for (Object item : activity.countries) {
                CountryItem country = (CountryItem) item;
                if (country.title.toLowerCase(Locale.getDefault()).contains(query)) {
                    shown.add(country);
                }
            }
            activity.adapter.items = shown;
            activity.adapter.notifyDataSetChanged();
        } else if (action == 6 && msg.what == MSG_SEARCH) {
            ArtistPhotoSearchActivity activity = (ArtistPhotoSearchActivity) target;
            String name = activity.searchInput.getText().toString().trim();
            // A blank name sends no request and leaves earlier results in place.
            if (name.isEmpty()) {
                return;
            }
            AppleApi.searchArtists(name, new TApiListener() {
                @Override
                public void onSuccess(Object data) {
                    activity.runOnUiThread(() -> {
                        // An answer for a name that is no longer typed is dropped.
                        if (activity.isFinishing() || !name.equals(activity.searchInput.getText().toString().trim())) {
                            return;
                        }
                        activity.resultAdapter.items = (List<ArtistInfo>) data;
                        activity.resultAdapter.notifyDataSetChanged();
                    });
                }

                // Left empty, so a failed lookup leaves the current results shown.
                @Override
                public void onError(String url, int statusCode, String error) {
                }
            });
        }
    }
}
