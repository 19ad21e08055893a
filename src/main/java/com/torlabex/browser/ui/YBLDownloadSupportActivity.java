/*
 * Shows a paged download-support guide. onCreate wires two buttons to
 * YBLDownloadSupportClickListener with tags 0 and 1. It then builds one page from a separate
 * layout, fills that page's texts with the app version name, and hands the page list to a
 * GuidePagerAdapter bound to the ViewPager and its CircleIndicator. Each time the screen is
 * created, it also writes a guide flag and logs an event.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import np.NPFog;

import unnamed.YBLDownloadSupportClickListener;
import unnamed.BaseActivity;
import unnamed.AppVersion;
import unnamed.YBLDownloadPageChangeListener;
import unnamed.GuidePagerAdapter;

public class YBLDownloadSupportActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ViewPager guidePager;
    public CircleIndicator pageIndicator;

    public View footerView;
    public View prevButton;
    public View nextButton;

    @Override
    public final boolean isSwipeEnabled() {
        // Overrides the base-class hook of this name to return false for this screen.
        return false;
    }

    @Override
    public final boolean isPageScrollEnabled() {
        return false;
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789472));

        this.guidePager = findViewById(NPFog.d(2114463888));
        this.pageIndicator = findViewById(NPFog.d(2114462476));
        this.footerView = findViewById(NPFog.d(2114461907));
        this.prevButton = findViewById(NPFog.d(2114461907));
        this.nextButton = findViewById(NPFog.d(2114463683));

        this.prevButton.setOnClickListener(new YBLDownloadSupportClickListener(this, 0));
        this.nextButton.setOnClickListener(new YBLDownloadSupportClickListener(this, 1));

        ArrayList<View> guideViews = new ArrayList<>();

        // The page is inflated with no parent. Each of its four text views gets its own format
        // string, and every one is filled with the same AppVersion.getVersionName() value.
        View rootView = LayoutInflater.from(this).inflate(NPFog.d(2114789473), null);
        TextView t1 = rootView.findViewById(NPFog.d(2114463505));
        t1.setText(getString(NPFog.d(2115183147), AppVersion.getVersionName()));
        TextView t2 = rootView.findViewById(NPFog.d(2114462352));
        t2.setText(getString(NPFog.d(2115184916), AppVersion.getVersionName()));
        TextView t3 = rootView.findViewById(NPFog.d(2114462358));
        t3.setText(getString(NPFog.d(2115184919), AppVersion.getVersionName()));
        TextView t4 = rootView.findViewById(NPFog.d(2114462353));
        t4.setText(getString(NPFog.d(2115184250), AppVersion.getVersionName()));
        guideViews.add(rootView);

        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(6);
        // The page list is assigned before setAdapter, so the pager is handed an adapter whose
        // views are already in place.
        guidePagerAdapter.views = guideViews;
        guidePager.setAdapter(guidePagerAdapter);
        pageIndicator.setViewPager(guidePager);
        // With the one page built above, size 1 is not greater than 1, so the indicator is GONE;
        // it appears only when two or more pages are added.
        pageIndicator.setVisibility(guideViews.size() > 1 ? View.VISIBLE : View.GONE);
        guidePager.addOnPageChangeListener(new YBLDownloadPageChangeListener(this, 7));

        // Runs on every creation: the flag under key_show_ytb_download_guide is written as false,
        // and then the event is logged.
        SharePreferenceManager.markGuide("key_show_ytb_download_guide", false);
        SLogger.du("enable YT download", "FLUSH", "1");
    }
}
