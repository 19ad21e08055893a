/*
 * Feeds the base chart adapter its rows from mDataList rather than from the base's list, and uses
 * the grid cell layout; the base binds each row through onBind and routes taps to onItemClick.
 */
package unnamed;

import android.content.Context;

import com.galvalia.music.charts.model.TArtistChartInfo;
import com.mp4mp3.R;

import java.util.List;

/**
 * Artists of an artist chart, as cells; a tap opens the artist.
 */
public class ArtistChartAdapter extends BaseChartAdapter<TArtistChartInfo> {
    public Context mContext;
    /**
     * Set from outside after construction; while it is null, the base reports zero rows.
     */
    public List<TArtistChartInfo> mDataList;

    public ArtistChartAdapter() {
        super(null, null);
    }

    @Override
    protected List<TArtistChartInfo> getItems() {
        return mDataList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_chart_grid_item;
    }

    @Override
    protected void onBind(Holder holder, TArtistChartInfo item, int position) {
        // Ranks count from one, so position 0 shows "1"; artists have no subtitle, so it is
        // cleared.
        holder.show(String.valueOf(position + 1), item.artworkUrl, item.artistName, null);
    }

    @Override
    protected void onItemClick(Context context, TArtistChartInfo item) {
        ArtistNavigator.open(context, item.convert2ArtistInfo());
    }
}
