/*
 * Shows the search query itself as a single result item. loadData fills the item and shows it only
 * for a non-empty query, then reports a count of one or zero to the listener. A tap passes the
 * query to AddTextActivity under the "text" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.BaseSearchFragment;
import com.torlabex.whatsapp.stickers.ui.AddTextActivity;

/**
 * The text tab of the search results: the searched words as a text item. A tap opens them in
 * the text editor.
 */
public class TextSearchFragment extends BaseSearchFragment {
    private TextView mTextTV;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gif_text_search_result, container, false);
        mTextTV = view.findViewById(R.id.textResultTV);
        mTextTV.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AddTextActivity.class);
            intent.putExtra("text", query);
            startActivity(intent);
        });
        return view;
    }

    @Override
    protected void loadData(boolean init) {
        // loadData can run before createContentView has built the view; then there is nothing to
        // fill and no count is reported.
        if (mTextTV == null) {
            return;
        }
        mTextTV.setText(query);
        mTextTV.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        if (listener != null) {
            listener.onSearchComplete(getResultCount());
        }
    }

    @Override
    public int getResultCount() {
        // One result for any non-empty query and zero for null or empty, matching the visibility
        // set in loadData.
        return TextUtils.isEmpty(query) ? 0 : 1;
    }
}
