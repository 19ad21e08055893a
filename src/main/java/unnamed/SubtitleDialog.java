/*
 * Shows a list dialog whose first entry turns subtitles off and whose other entries are the given
 * tracks. Each track is named by its name, or by its language code when the name is null. Picking
 * an entry sends a SubtitleTrack to the shared media player.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.kk.taurus.playerbase.player.SubtitleTrack;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.subtitle.YTSubtitle;

import java.util.List;

/**
 * Picks one of a video's subtitle tracks, or none.
 */
public class SubtitleDialog {
    private final Context context;
    private final String title;
    private final List<YTSubtitle> subtitles;

    public SubtitleDialog(Context context, String title, List<YTSubtitle> subtitles) {
        this.context = context;
        this.title = title;
        this.subtitles = subtitles;
    }

    public void show() {
        String[] names = new String[subtitles.size() + 1];
        names[0] = context.getString(com.mp4mp3.R.string.subtitle_off);
        for (int i = 0; i < subtitles.size(); i++) {
            YTSubtitle subtitle = subtitles.get(i);
            names[i + 1] = subtitle.name == null ? subtitle.languageCode : subtitle.name;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    SubtitleTrack track = new SubtitleTrack();
                    // Entry 0 is the off row, so list entry which maps to index which - 1. For
                    // example, the third row (which 2) selects subtitles.get(1), and the off row
                    // gives index -1 with isDisabled set.
                    track.index = which - 1;
                    track.isDisabled = which == 0;
                    track.description = names[which];
                    track.format = "vtt";
                    MediaPlayer.getInstance().selectSubtitleTrack(track);
                })
                .show();
    }
}
