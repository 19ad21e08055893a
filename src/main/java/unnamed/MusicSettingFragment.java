package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mp4mp3.R;
import com.torlabex.music.ui.DownloadSettingActivity;
import com.torlabex.music.ui.MCacheManagerActivity;

import base.BaseFragment;

/**
 * The music settings: automatic backup (its switch keeps the preference that the backup reads),
 * downloads and storage, and the cache of played songs.
 */
public class MusicSettingFragment extends BaseFragment {
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_setting, container, false);
        view.findViewById(R.id.download_setting_item).setOnClickListener(v ->
                startActivity(new Intent(getContext(), DownloadSettingActivity.class)));
        view.findViewById(R.id.cache_setting_item).setOnClickListener(v ->
                startActivity(new Intent(getContext(), MCacheManagerActivity.class)));
        return view;
    }
}
