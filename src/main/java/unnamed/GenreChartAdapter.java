/*
 * Shows genre chart categories as grid cells through BaseChartAdapter's hooks. Items come from
 * mDataList, and each cell shows the artwork and title. A tap opens ChartsGenreSongsActivity with
 * the category under "chartCategory". The owner fills mContext and mDataList.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galvalia.music.charts.model.TGenreCategory;
import com.galvalia.music.charts.ui.ChartsGenreSongsActivity;
import com.mp4mp3.R;

import java.util.List;

/**
 * Genre charts, as cells; a tap opens the genre's songs.
 */
public class GenreChartAdapter extends BaseChartAdapter<TGenreCategory> {
    public Context mContext;
    public List<TGenreCategory> mDataList;

    public GenreChartAdapter() {
        super(null, null);
    }

    @Override
    protected List<TGenreCategory> getItems() {
        return mDataList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_chart_grid_item;
    }

    @Override
    protected void onBind(Holder holder, TGenreCategory item, int position) {
        // Only the artwork and the title are given; the first and last arguments of show stay
        // null.
        holder.show(null, item.artworkUrl, item.getTitle(), null);
    }

    @Override
    protected void onItemClick(Context context, TGenreCategory item) {
        Intent intent = new Intent(context, ChartsGenreSongsActivity.class);
        intent.putExtra("chartCategory", item);
        context.startActivity(intent);
    }
}
