package subtitle;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.SubtitleDBHelper;
import com.torlabex.download.engine.db.SubtitleInfo;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.util.List;

/**
 * The subtitles an item shows: those the user linked, else those matched automatically.
 */
public final class SubtitleFetcher {
    private SubtitleFetcher() {
    }

    public static List<SubtitleInfo> fetch(MusicItemInfo item, SubtitleDBHelper.SubtitleTarget target) {
        return SubtitleDBHelper.loadSubtitles(Framework.getContext(), item, target);
    }
}
