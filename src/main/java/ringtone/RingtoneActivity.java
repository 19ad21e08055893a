/*
 * Reads a library item from the starting intent, shows its track name and, on a button tap, sets
 * the item's local file as the default ringtone. On Android M and later, without write-settings
 * permission, the tap opens the system settings page for this package instead and the screen stays
 * open, so a later tap retries.
 */
package ringtone;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.File;

import base.BaseActivity;
import toast.ToastUtils;

/**
 * Makes a song on the device the phone's ringtone (extra "musicItemInfo"). The system asks the
 * user first for the right to change settings.
 */
public class RingtoneActivity extends BaseActivity {
    private MusicItemInfo mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        mItem = (MusicItemInfo) getIntent().getSerializableExtra("musicItemInfo");
        // A missing or null extra ends the screen at once, before any view is bound.
        if (mItem == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.ringtone_title_tv)).setText(mItem.getTrack());
        findViewById(R.id.ringtone_set_btn).setOnClickListener(v -> setRingtone());
    }

    private void setRingtone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            return;
        }
        // Stores a file URI built from the item's local path; the success toast and finish follow
        // only after this call returns.
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(new File(mItem.getLocalFilePath())));
        ToastUtils.success(this, R.string.music_ringtone_set).show();
        finish();
    }
}
