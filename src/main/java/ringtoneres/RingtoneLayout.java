package ringtoneres;

import com.mp4mp3.R;

/** Layouts of the ringtone dialogs. */
public final class RingtoneLayout {
    public static final int dialogRingtoneInstallGuide = R.layout.dialog_ringtone_install_guide;

    private RingtoneLayout() {
    }
}
