/*
 * Settings screen for downloads and storage, with an item-count slider, a quality choice and a
 * switch. The item count is stored in preferences under "key_smart_download_item_count", with 250
 * as the default and 500 as the slider maximum. updateItemCountInfo turns that count into the
 * summary and a setting description, and updateQualityDescription matches the stored quality
 * against a resource array to show its name. The click, seek and switch listeners are separate
 * classes bound to this activity by action codes, and SettingsLoadTask runs in the background.
 */
package com.torlabex.music.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.SettingItemView;

import np.NPFog;

import unnamed.DownloadSettings;
import unnamed.ItemCountSeekListener;
import unnamed.MediaUtils;
import unnamed.MusicBaseActivity;
import unnamed.PrefsHelper;
import unnamed.SettingClickListener;
import unnamed.SettingsLoadTask;
import unnamed.SwitchCheckListener;

public class DownloadSettingActivity extends MusicBaseActivity {
    public static final int FLAGS_NONE = 0;
    public TextView summaryText;
    public View qualityContainer;
    public View itemCountContainer;
    public View hintView;
    public SeekBar itemCountSeekBar;
    public SettingItemView switchSetting;
    public SettingItemView itemCountSetting;
    public SettingItemView qualitySetting;

    public ProgressBar progressBar;
    public TextView sizeText;
    public TextView detailText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790076));
        summaryText = findViewById(NPFog.d(2114462286));
        itemCountSeekBar = findViewById(NPFog.d(2114462281));
        itemCountSetting = findViewById(NPFog.d(2114463415));
        switchSetting = findViewById(NPFog.d(2114463702));
        int qualityId = NPFog.d(2114463397);
        qualitySetting = findViewById(qualityId);
        progressBar = findViewById(NPFog.d(2114463589));
        sizeText = findViewById(NPFog.d(2114463927));
        detailText = findViewById(NPFog.d(2114463987));
        hintView = findViewById(NPFog.d(2114462866));
        // This is the same id as above, so qualityContainer and qualitySetting refer to the same
        // view.
        qualityContainer = findViewById(qualityId);
        itemCountContainer = findViewById(NPFog.d(2114461959));

        qualityContainer.setOnClickListener(new SettingClickListener(this, 0));
        itemCountContainer.setOnClickListener(new SettingClickListener(this, 1));

        setToolbarTitle(R.string.settings_header_downloads_and_storage);

        // Both texts are filled in from the stored values before any listener is attached.
        updateItemCountInfo();
        updateQualityDescription();
        // setMax comes before setProgress so that a stored count above the SeekBar's default
        // maximum of 100 is not clamped.
        itemCountSeekBar.setMax(500);
        itemCountSeekBar.setProgress(PrefsHelper.getInt("key_smart_download_item_count", 250));
        hintView.setVisibility(DownloadSettings.shouldHideQualityHint() ? View.GONE : View.VISIBLE);
        TaskExecutor.execute(new SettingsLoadTask(this, 17), true);
        // The listeners are attached last, so the setProgress call above does not reach
        // ItemCountSeekListener.
        itemCountSeekBar.setOnSeekBarChangeListener(new ItemCountSeekListener(this, 1));
        switchSetting.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
    }

    public final void updateItemCountInfo() {
        // Read from preferences rather than from the slider, so the text reflects the saved value.
        int pos = PrefsHelper.getInt("key_smart_download_item_count", 250);
        // Estimates 4 MiB per item, in bytes. For example, 250 items give 250 × 4,194,304 =
        // 1,048,576,000. The math is int, so 512 or more would overflow, but the slider's maximum
        // of 500 gives 2,097,152,000, which still fits.
        Pair<String, String> sizePair = MediaUtils.estimateSize(pos * 1024 * 1024 * 4);

        // The strings are nested: a count string and a size string built from the estimate's two
        // parts are joined by music_two_info_1.
        String msg = getString(R.string.music_two_info_1, getString(NPFog.d(2115184821), pos),
                getString(NPFog.d(2115184848), getString(NPFog.d(2115183077), sizePair.first, sizePair.second)));
        summaryText.setText(msg);

        SettingItemView itemCountSetting = this.itemCountSetting;
        // The description reads the preference again instead of reusing pos, and gets the same
        // value.
        itemCountSetting.setDescription(getString(NPFog.d(2115184181), PrefsHelper.getInt("key_smart_download_item_count", 250)));
    }

    public final void updateQualityDescription() {
        String[] qualityDescriptions = getResources().getStringArray(R.array.smart_download_quality_name);
        SettingItemView qualitySetting = this.qualitySetting;
        int quality = DownloadSettings.getQualityValue();
        // The names and values arrays are parallel, so a match at index i shows name i.
        int[] qualityValues = getResources().getIntArray(R.array.smart_download_quality_value);
        // Falls back to the second entry when the stored quality is not listed
        int index = 1;
        for (int i = 0; i < qualityValues.length; i++) {
            if (quality == qualityValues[i]) {
                index = i;
                break;
            }
        }
        // Indexing the names array by a position in the values array requires both arrays to keep
        // the same length and order.
        qualitySetting.setDescription(qualityDescriptions[index]);
    }
}
