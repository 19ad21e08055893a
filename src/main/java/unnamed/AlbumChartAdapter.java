/*
 * Keeps its own reference to the album list and answers getItems from it, so reassigning mDataList
 * changes which items the adapter reads.
 */
package unnamed;

import android.content.Context;

import com.galvalia.music.charts.model.TAlbumChartInfo;

import java.util.List;

/**
 * The albums of the album chart's summary card.
 */
public class AlbumChartAdapter extends ChartAlbumsAdapter {
    public List<TAlbumChartInfo> mDataList;

    public AlbumChartAdapter(Context context, List<TAlbumChartInfo> items) {
        super(context, items);
        mDataList = items;
    }

    @Override
    protected List<TAlbumChartInfo> getItems() {
        return mDataList;
    }
}
