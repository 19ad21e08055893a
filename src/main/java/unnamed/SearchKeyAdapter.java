/*
 * Builds one HotTagItemView per SearchKey for a flow layout; the view shows the key's label, and a
 * tap passes the key's term, not its label, to the panel's listener.
 */
package unnamed;

import android.view.View;

import com.torlabex.whatsapp.gif.ui.view.HotTagItemView;
import com.torlabex.whatsapp.gif.ui.view.SearchKeyPanel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tags of a search panel's flow layout; a tap hands the tag's term to the panel's listener.
 */
public class SearchKeyAdapter extends TagAdapter<SearchKey> {
    private final SearchKeyPanel panel;

    public SearchKeyAdapter(SearchKeyPanel panel, List<SearchKey> keys) {
        super(keys);
        this.panel = panel;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchKey key) {
        HotTagItemView view = new HotTagItemView(parent.getContext());
        view.updateValue(key.label, position);
        view.setTagClickListener(v -> {
            // The listener is read when the tag is tapped, not when the view is built, so a
            // listener set later still gets taps; with none set, a tap does nothing.
            if (panel.mOnTagClickedListener != null) {
                panel.mOnTagClickedListener.performSearch(key.term);
            }
        });
        return view;
    }
}
