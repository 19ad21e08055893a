/*
 * Three-page onboarding pager with no toolbar or swipe-back. The pages are inflated here, put in a
 * list handed to ViewListPagerAdapter, and mirrored by a CircleIndicator. The next and skip views
 * share one listener class, told apart by selectors 0 and 1, and page changes go to
 * GuidePageChangeListener.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mp4mp3.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import np.NPFog;

import unnamed.BaseToolbarActivity;
import unnamed.FeatureFlags;
import unnamed.GuidePageChangeListener;
import unnamed.MusicDownloadGuideClickListener;
import unnamed.ViewListPagerAdapter;

public class MusicDownloadGuideActivity extends BaseToolbarActivity {

    public static final int DEFAULT_MODE = 0;

    public ViewPager viewPager;
    public CircleIndicator indicator;

    public TextView nextText;
    public View skipButton;

    @Override
    public final boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790054));

        viewPager = findViewById(NPFog.d(2114463888));
        indicator = findViewById(NPFog.d(2114462476));
        nextText = findViewById(NPFog.d(2114461907));
        skipButton = findViewById(NPFog.d(2114461980));

        nextText.setOnClickListener(new MusicDownloadGuideClickListener(this, 0));
        skipButton.setOnClickListener(new MusicDownloadGuideClickListener(this, 1));

        ArrayList<View> itemViews = new ArrayList<>();

        View view1 = LayoutInflater.from(this).inflate(NPFog.d(2114790048), null);
        // When FeatureFlags.isEnabled() is false, page one's text is replaced with
        // home_download_music_2_1. Otherwise the inflated layout's text stays.
        if (!FeatureFlags.isEnabled()) {
            TextView textView = view1.findViewById(NPFog.d(2114462358));
            textView.setText(R.string.home_download_music_2_1);
        }
        itemViews.add(view1);
        View view2 = LayoutInflater.from(this).inflate(R.layout.music_download_guide_view_2, null);
        itemViews.add(view2);
        View view3 = LayoutInflater.from(this).inflate(R.layout.music_download_guide_view_3, null);
        ImageView guideIconView = view3.findViewById(NPFog.d(2114461704));
        // Page three shows the app's round launcher icon.
        guideIconView.setImageResource(R.mipmap.ic_launcher_round);
        itemViews.add(view3);

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(2);
        // The view list is set before the adapter is attached to the pager, so all three pages
        // exist when the pager first asks for them.
        adapter.views = itemViews;
        viewPager.setAdapter(adapter);
        // Bound after setAdapter, so the indicator attaches to a pager that already has its pages.
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, 3));
    }
}
