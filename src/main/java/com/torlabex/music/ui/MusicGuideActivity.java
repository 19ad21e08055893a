/*
 * Shows a three-page swipeable introduction with a dot indicator and skip and next controls.
 * onCreate binds the four views and gives skip and next their own GuideClickListener, told apart
 * by the codes 0 and 1. It then inflates three page layouts into a list for GuidePagerAdapter,
 * links the indicator to the pager and adds a page-change listener. The base toolbar is turned
 * off.
 */
package com.torlabex.music.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mp4mp3.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.GuideClickListener;
import unnamed.GuidePagerAdapter;
import unnamed.YBLDownloadPageChangeListener;

public class MusicGuideActivity extends BaseActivity {
    /**
     * Always 0, and used as the listener code for the skip view.
     */
    public static final int DEFAULT_VALUE;
    public ViewPager viewPager;
    public CircleIndicator indicator;
    public TextView skipTV;
    public View nextBtn;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789976));

        viewPager = findViewById(NPFog.d(2114463888));
        indicator = findViewById(NPFog.d(2114462476));
        skipTV = findViewById(NPFog.d(2114461907));
        nextBtn = findViewById(NPFog.d(2114461980));

        skipTV.setOnClickListener(new GuideClickListener(this, MusicGuideActivity.DEFAULT_VALUE));
        nextBtn.setOnClickListener(new GuideClickListener(this, 1));

        ArrayList<View> viewList = new ArrayList<>();
        // Pages are inflated without a parent, so the layout params on each page's root XML
        // element are not applied at inflation.
        viewList.add(LayoutInflater.from(this).inflate(NPFog.d(2114789983), null));
        viewList.add(LayoutInflater.from(this).inflate(R.layout.music_music_guide_2, null));
        viewList.add(LayoutInflater.from(this).inflate(R.layout.music_music_guide_3, null));

        GuidePagerAdapter adapter = new GuidePagerAdapter(3);
        adapter.pages = viewList;
        viewPager.setAdapter(adapter);

        // The indicator is linked after setAdapter because it reads its page count from the
        // pager's adapter.
        indicator.setViewPager(viewPager);
        YBLDownloadPageChangeListener onPageChangeListener = new YBLDownloadPageChangeListener(this, 4);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public final boolean isToolbarEnabled() {
        return false;
    }
}
