package expandable;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/** advrecyclerview's expandable item holder under this package's name. */
public abstract class ExpandableGroupHolder extends AbstractExpandableItemViewHolder {
    public ExpandableGroupHolder(View itemView) {
        super(itemView);
    }
}
