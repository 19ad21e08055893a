/*
 * Binds one row kind, chosen by the view type given at construction: 2 shows chart artists with a
 * 1-based rank, 3 shows genre charts, and 5 shows chart countries with the current one activated.
 * A tap opens the artist, starts the genre's song list, or sets the chart country and rebinds so
 * the highlight moves.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galvalia.music.charts.model.TArtistChartInfo;
import com.galvalia.music.charts.model.TGenreCategory;
import com.galvalia.music.charts.ui.ChartsGenreSongsActivity;
import com.mp4mp3.R;

/**
 * A list of one kind of row: 2 artists of a chart (a tap opens the artist), 3 genre charts (a tap
 * opens the genre's songs), 5 chart countries (a tap makes the country the charts' country).
 */
public class SimpleListAdapter extends BaseChartAdapter {
    private final int mViewType;

    public SimpleListAdapter(int viewType) {
        super(null, null);
        mViewType = viewType;
    }

    @Override
    protected int getLayoutId() {
        // Countries use their own row layout, while artists and genres share the grid item.
        return mViewType == 5 ? R.layout.music_country_item : R.layout.music_chart_grid_item;
    }

    @Override
    protected void onBind(Holder holder, Object item, int position) {
        switch (mViewType) {
            case 2:
                TArtistChartInfo artist = (TArtistChartInfo) item;
                // Position 0 shows rank "1", position 9 shows "10".
                holder.show(String.valueOf(position + 1), artist.artworkUrl, artist.artistName, null);
                break;
            case 3:
                TGenreCategory genre = (TGenreCategory) item;
                holder.show(null, genre.artworkUrl, genre.getTitle(), null);
                break;
            case 5:
                CountryItem country = (CountryItem) item;
                holder.show(null, null, country.title, null);
                // Compared with ChartSettings.country on each bind, so the highlight always
                // follows the current setting.
                holder.itemView.setActivated(country.key.equals(ChartSettings.country));
                break;
        }
    }

    @Override
    protected void onItemClick(Context context, Object item) {
        switch (mViewType) {
            case 2:
                ArtistNavigator.open(context, ((TArtistChartInfo) item).convert2ArtistInfo());
                break;
            case 3:
                Intent intent = new Intent(context, ChartsGenreSongsActivity.class);
                intent.putExtra("chartCategory", (TGenreCategory) item);
                context.startActivity(intent);
                break;
            case 5:
                ChartSettings.setCountry(((CountryItem) item).key);
                // Rebinds all rows so the old country loses its activated state and the new one
                // gains it.
                notifyDataSetChanged();
                break;
        }
    }
}
