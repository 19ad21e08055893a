package musicres;

import com.mp4mp3.R;

/** String resources of the music backup. */
public final class Strings {
    public static final int autoBackupKey = R.string.music_auto_backup_key;

    private Strings() {
    }
}
