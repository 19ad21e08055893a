package unnamed;

import com.galvalia.music.charts.entity.ChartEntity;

/**
 * The chart of a chart type ("track", "music_videos", "album", "genre", "artist",
 * "artist_daily"); see ChartEntity.
 */
public final class ChartDataSource {
    private ChartDataSource() {
    }

    public static ChartEntity forType(String chartType) {
        return ChartEntity.forType(chartType);
    }
}
