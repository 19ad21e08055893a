package songs;

import android.os.Bundle;
import android.view.View;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.music.ui.song.BaseFileListFragment;

import gb.MusicDbHelper;

import java.util.List;

import rb.PlayHelper;
import re.AppContext;

/**
 * The songs the app downloaded: library music rows with a file that are not device media. A tap
 * plays the song with the whole list as the queue.
 */
public class DownloadedSongsFragment extends BaseFileListFragment {
    protected String getMediaSelection() {
        return "media_type=" + MusicItemInfo.MEDIA_TYPE_MUSIC
                + " AND device_media_id<=0 AND file_path IS NOT NULL AND file_path<>''";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setOnItemClickListener((index, item) -> PlayHelper.play(getContext(), item,
                () -> MusicDbHelper.queryMusicList(AppContext.getContext(), getMediaSelection(), null)));
    }

    @Override
    protected List<MusicItemInfo> queryItems(Bundle arguments) {
        return MusicDbHelper.queryMusicItems(AppContext.getContext(), getMediaSelection(), sortType, page, getPageSize());
    }

    @Override
    protected View createHeaderView() {
        return null;
    }
}
