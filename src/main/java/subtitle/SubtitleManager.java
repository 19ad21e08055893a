/*
 * Reads and changes the first two subtitles of the item now playing. Each change is made on the
 * item in memory, then stored, then announced with an event. Every method does nothing, or answers
 * false, when there is no item or the slot is empty.
 */
package subtitle;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.SubtitleDBHelper;
import com.torlabex.download.engine.db.SubtitleInfo;
import com.torlabex.download.engine.event.SubtitleDisplayChangedEvent;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.subtitle.SubtitleIndex;
import com.torlabex.whatsapp.sticker.base.Framework;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The two external subtitle slots of the playing item: SUB1 is its first linked subtitle, SUB2
 * its second. Changes are stored and announced with SubtitleDisplayChangedEvent.
 */
public class SubtitleManager {
    private static final SubtitleManager sInstance = new SubtitleManager();

    public static SubtitleManager getInstance() {
        return sInstance;
    }

    private SubtitleInfo get(SubtitleIndex index) {
        MusicItemInfo item = MediaPlayer.getInstance().getCurrentMusic();
        List<SubtitleInfo> subtitles = item == null ? null : item.subtitles;
        // Any index but SUB1 maps to the second subtitle.
        int i = index == SubtitleIndex.SUB1 ? 0 : 1;
        // An absent list or one that is too short gives null, e.g. SUB2 with a single subtitle.
        return subtitles == null || subtitles.size() <= i ? null : subtitles.get(i);
    }

    public boolean hasSubtitle(SubtitleIndex index) {
        return get(index) != null;
    }

    public boolean isSubtitleVisible(SubtitleIndex index) {
        SubtitleInfo subtitle = get(index);
        return subtitle != null && subtitle.visible;
    }

    public void setSubtitleVisible(SubtitleIndex index, boolean visible) {
        SubtitleInfo subtitle = get(index);
        if (subtitle == null) {
            return;
        }
        // Set in memory first so listeners of the event read the new value.
        subtitle.visible = visible;
        SubtitleDBHelper.updateSubtitleVisible(Framework.getContext(), subtitle, visible);
        EventBus.getDefault().post(new SubtitleDisplayChangedEvent());
    }

    public void removeSubtitle(SubtitleIndex index) {
        SubtitleInfo subtitle = get(index);
        if (subtitle == null) {
            return;
        }
        // Removing from the list shifts the rest: after SUB1 is removed, the old second subtitle
        // becomes SUB1.
        MediaPlayer.getInstance().getCurrentMusic().subtitles.remove(subtitle);
        // The stored row is deleted in the background; the event goes out at once.
        SubtitleDBHelper.deleteAsync(Framework.getContext(), subtitle);
        EventBus.getDefault().post(new SubtitleDisplayChangedEvent());
    }
}
