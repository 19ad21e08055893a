/*
 * Shows a single-choice dialog of GIF content filters and stores the chosen value in SearchParams.
 * When opened from GifSearchActivity with a non-empty query, it repeats that search so the results
 * follow the new filter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.GifSearchActivity;

import java.util.Arrays;

import config.SearchParams;

/**
 * Picks the content filter of GIF searches; the search screen's query runs again with it.
 */
public class SearchFilterDialog {
    private final Context context;

    public SearchFilterDialog(Context context) {
        this.context = context;
    }

    public void show() {
        String[] values = context.getResources().getStringArray(R.array.gif_content_filter_values);
        // The stored filter's position among the values is preselected; an unknown or null filter
        // gives -1, which Math.max turns into 0, the first entry.
        int checked = Math.max(0, Arrays.asList(values).indexOf(SearchParams.getContentFilter()));
        new AlertDialog.Builder(context)
                .setTitle(R.string.gif_content_filter)
                .setSingleChoiceItems(R.array.gif_content_filters, checked, (dialog, which) -> {
                    // which indexes the values array, so gif_content_filters and
                    // gif_content_filter_values must have the same length and order.
                    SearchParams.setContentFilter(values[which]);
                    dialog.dismiss();
                    if (context instanceof GifSearchActivity) {
                        GifSearchActivity activity = (GifSearchActivity) context;
                        // Without a query nothing is searched; the new filter just applies to the
                        // next search.
                        if (activity.query != null && !activity.query.isEmpty()) {
                            activity.performSearch(activity.query);
                        }
                    }
                })
                .show();
    }
}
