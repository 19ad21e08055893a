package unnamed;

import android.content.Context;

import com.galvalia.music.base.event.MediaScrapeFinishedEvent;
import com.galvalia.music.base.event.MediaScrapeStartEvent;
import com.seltarex.tmdb.model.TmdbMediaSourceInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Reads the media sources and scans their folders for files: media type 2 is audio, 0 every
 * other file. Run off the UI thread.
 */
public final class MediaSourceLoader {
    public static final int MEDIA_TYPE_OTHERS = 0;
    public static final int MEDIA_TYPE_MUSIC = 2;

    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList(
            "mp3", "m4a", "aac", "flac", "wav", "ogg", "opus", "wma", "amr");

    private MediaSourceLoader() {
    }

    /**
     * The stored sources; a srcType gives only the sources of that type, null gives all.
     */
    public static ArrayList<TmdbMediaSourceInfo> queryMediaSources(Context context, Integer srcType) {
        ArrayList<TmdbMediaSourceInfo> sources = new ArrayList<>();
        for (TmdbMediaSourceInfo info : TmdbSourceStore.getAll()) {
            if (srcType == null || info.srcType == srcType) {
                sources.add(info);
            }
        }
        return sources;
    }

    /**
     * Scans every local source for files of the media type, sorted by name. Each scan is told
     * with a MediaScrapeStartEvent and a MediaScrapeFinishedEvent of its source.
     */
    public static List<File> queryMediaFiles(Context context, int mediaType) {
        List<File> files = new ArrayList<>();
        for (TmdbMediaSourceInfo info : queryMediaSources(context, TmdbMediaSourceInfo.TYPE_LOCAL)) {
            EventBus.getDefault().post(new MediaScrapeStartEvent(info.id));
            scan(new File(info.path), mediaType, files);
            EventBus.getDefault().post(new MediaScrapeFinishedEvent(info.id));
        }
        Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return files;
    }

    private static void scan(File dir, int mediaType, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, mediaType, out);
            } else if (isAudio(child) == (mediaType == MEDIA_TYPE_MUSIC)) {
                out.add(child);
            }
        }
    }

    static boolean isAudio(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 && AUDIO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US));
    }
}
