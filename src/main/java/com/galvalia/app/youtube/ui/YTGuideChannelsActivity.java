/*
 * Hosts a GuideChannelsFragment in the container under the "browse channels" title, adding it only
 * on first creation.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.mp4mp3.R;

import unnamed.FragmentUtils;
import unnamed.GuideChannelsFragment;
import unnamed.ToolbarActivity;

public class YTGuideChannelsActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_guide_channels);
        setTitle(R.string.browse_channels);
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        GuideChannelsFragment fragment = new GuideChannelsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        transaction.add(R.id.container, fragment, null);
        transaction.commit();
    }

}
