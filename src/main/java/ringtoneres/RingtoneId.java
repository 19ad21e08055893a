/*
 * Maps the ringtone dialogs' action, close and install button ids from R to short names.
 */
package ringtoneres;

import com.mp4mp3.R;

/** View ids of the ringtone dialogs. */
public final class RingtoneId {
    public static final int actionBtn = R.id.ringtone_action_btn;
    public static final int closeBtn = R.id.ringtone_close_btn;
    public static final int installBtn = R.id.ringtone_install_btn;

    private RingtoneId() {
    }
}
