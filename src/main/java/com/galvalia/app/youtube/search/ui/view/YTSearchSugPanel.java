/*
 * Lists the search history filtered by the typed text, in a vertical list. search rebuilds mItems
 * from SearchHelper's history and refreshes the adapter. The adapter reads mItems directly and
 * sends row taps and fill-button taps to the single action listener. The constructor already runs
 * search with empty text, so the panel starts filled with the whole history.
 */
package com.galvalia.app.youtube.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SearchHelper;

/**
 * Suggestions while a video search is typed: the earlier searches that contain the text. A tap
 * searches a suggestion; its fill button puts it into the search box instead.
 */
public class YTSearchSugPanel extends RecyclerView {
    public interface OnActionListener {
        void onSearch(String text);

        void onFill(String text);
    }

    /**
     * The adapter's backing list. Only search changes it, and every change is followed by
     * notifyDataSetChanged.
     */
    private final List<String> mItems = new ArrayList<>();
    private OnActionListener mOnActionListener;

    public YTSearchSugPanel(Context context) {
        this(context, null);
    }

    public YTSearchSugPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The subclass body is empty only because RecyclerView.ViewHolder is abstract;
                // binding finds the views by id.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_search_sug_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                String text = mItems.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(text);
                // Both listeners are set again on every bind because rows are recycled, and the
                // lambdas capture this row's text, so a reused row never reports an older item.
                // Taps made while no listener is set are ignored.
                holder.itemView.setOnClickListener(v -> {
                    if (mOnActionListener != null) {
                        mOnActionListener.onSearch(text);
                    }
                });
                holder.itemView.findViewById(R.id.fill_iv).setOnClickListener(v -> {
                    if (mOnActionListener != null) {
                        mOnActionListener.onFill(text);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        });
        search("");
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * Shows the earlier searches containing the text, ignoring case; all of them for empty text.
     */
    public void search(String text) {
        // Both sides are lowercased with the same default locale, so "Abc" matches a stored
        // "xABCy". Null or empty text is contained in every entry, so all history is kept, in the
        // order getSearchHistory returns it, with any duplicates.
        String filter = text == null ? "" : text.toLowerCase(Locale.getDefault());
        mItems.clear();
        for (String query : SearchHelper.getSearchHistory(getContext())) {
            if (query.toLowerCase(Locale.getDefault()).contains(filter)) {
                mItems.add(query);
            }
        }
        getAdapter().notifyDataSetChanged();
    }
}
