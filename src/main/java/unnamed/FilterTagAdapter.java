/*
 * Builds one text tag per filter item for the flow layout of a search filter group view. Each tag
 * is inflated fresh from the view's context, so no state carries over between tags.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTSearchGroupFilter;
import com.galvalia.app.youtube.ui.view.YTSearchGroupFilterView;
import com.mp4mp3.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tags of a search filter group; a disabled filter shows faded.
 */
public class FilterTagAdapter extends TagAdapter<YTSearchGroupFilter.YTSearchFilterItem> {
    /**
     * Only this view's context is used, to inflate the tags.
     */
    private final YTSearchGroupFilterView view;

    public FilterTagAdapter(YTSearchGroupFilterView view, List<YTSearchGroupFilter.YTSearchFilterItem> items,
                            YTSearchGroupFilter groupFilter) {
        super(items);
        this.view = view;
    }

    @Override
    public View getView(FlowLayout parent, int position, YTSearchGroupFilter.YTSearchFilterItem item) {
        TextView tag = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout.yt_filter_tag, parent, false);
        tag.setText(item.name);
        // A disabled item is set not enabled and drawn at 0.4 alpha; an enabled item gets full
        // alpha.
        tag.setEnabled(!item.isDisabled);
        tag.setAlpha(item.isDisabled ? 0.4f : 1f);
        return tag;
    }
}
