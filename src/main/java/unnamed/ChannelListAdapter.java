/*
 * Reuses VideoListAdapter's row binding for a channel list kept in its own public field.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Rows of channels, each opening its channel; see VideoListAdapter.
 */
public class ChannelListAdapter extends VideoListAdapter {
    public List dataList;

    public ChannelListAdapter(Context context, List dataList) {
        super(context, dataList);
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Points the parent's items at this list before each bind, so the parent reads the current
        // dataList even if it was replaced after construction.
        items = dataList;
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
