package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.GifSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions, one per row. A tap searches the suggestion: through the listener when one
 * is set, else by (re)opening the search screen with it.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.Holder> {
    /** The rows; a list given to the constructor is also kept as items. */
    public List<String> suggestions;
    /**
     * Set to the same list as suggestions when built from a list. Reassigning one field later does
     * not change the other.
     */
    public ArrayList<String> items;
    /**
     * When null, a tap starts GifSearchActivity instead of searching in place.
     */
    public SuggestionListener listener;

    /**
     * Caches the row's suggestionTV text view so binding skips the lookup.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView wordTV;

        Holder(View itemView) {
            super(itemView);
            wordTV = itemView.findViewById(R.id.suggestionTV);
        }
    }

    public SuggestionAdapter() {
        // Starts with an empty list, so getItemCount is 0 until words are added.
        this(new ArrayList<>());
    }

    public SuggestionAdapter(ArrayList<String> list) {
        items = list;
        suggestions = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_suggestion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The word is captured by the click lambda at bind time, so a row tapped after the list
        // changes but before a rebind searches the old word.
        String word = suggestions.get(position);
        holder.wordTV.setText(word);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.performSearch(word);
            } else {
                Context context = v.getContext();
                Intent intent = new Intent(context, GifSearchActivity.class);
                intent.putExtra("query", word);
                // SINGLE_TOP reuses a GifSearchActivity already on top and delivers the query
                // through onNewIntent instead of stacking another screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null suggestions list gives zero rows.
        return suggestions == null ? 0 : suggestions.size();
    }
}
