package matcher;

import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.SourceSubtitle;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Matches subtitle files to a video by name: a subtitle belongs to the video when its name starts
 * with the video file's name, e.g. "movie.en.srt" for "movie.mkv".
 */
public final class SubtitleMatcher {
    private SubtitleMatcher() {
    }

    private static String baseName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name).toLowerCase(Locale.US);
    }

    private static String videoName(MusicItemInfo item) {
        String name = baseName(item.getLocalFilePath());
        return TextUtils.isEmpty(name) && item.getTrack() != null ? item.getTrack().toLowerCase(Locale.US) : name;
    }

    public static boolean matches(String path, MusicItemInfo item) {
        String video = videoName(item);
        return !TextUtils.isEmpty(video) && baseName(path).startsWith(video);
    }

    /**
     * Matching files first, the shortest (closest) names first among them.
     */
    public static void sortByMatch(List<SourceSubtitle> subtitles, MusicItemInfo item) {
        Collections.sort(subtitles, (a, b) -> {
            boolean ma = matches(a.filePath, item);
            boolean mb = matches(b.filePath, item);
            if (ma != mb) {
                return ma ? -1 : 1;
            }
            return Integer.compare(baseName(a.filePath).length(), baseName(b.filePath).length());
        });
    }
}
