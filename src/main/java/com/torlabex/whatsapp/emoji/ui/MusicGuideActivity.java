/*
 * Shows a three-page intro pager with a dot indicator and one action button that steps through the
 * pages. Pressing the button on the last page opens the music main screen, closes this guide and
 * stores false under the guide preference; the close icon only finishes. The page index 2 appears
 * in two checks and is the last of the three pages inflated in onCreate, so the page count and
 * both checks must change together.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import core.BaseActivity;

import utils.PrefsHelper;

public class MusicGuideActivity extends BaseActivity {

    @BindView
    ViewPager mViewPager;
    @BindView
    CircleIndicator mIndicator;
    @BindView
    TextView mActionBtn;

    @Override
    protected boolean shouldShowNavigation() {
        return false;
    }

    @OnClick
    public void onCloseItemClicked() {
        finish();
    }

    @OnClick
    public void onActionBtnClicked() {
        // Pages 0 and 1 move forward by one with smooth scrolling. For example, from page 1 the
        // button moves to page 2, and the next press takes the else branch.
        if (mViewPager.getCurrentItem() < 2) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            Intent intent = new Intent(getActivityContext(), MusicMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            // The flag is written only on this path, so leaving with the close icon does not
            // change it.
            PrefsHelper.putBoolean("key_show_music_guide", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_music_guide_activity);

        List<View> pageViews = new ArrayList<>();
        pageViews.add(LayoutInflater.from(this).inflate(R.layout.wa_music_guide_1, null));
        pageViews.add(LayoutInflater.from(this).inflate(R.layout.wa_music_guide_2, null));
        pageViews.add(LayoutInflater.from(this).inflate(R.layout.wa_music_guide_3, null));
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pageViews);

        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // The label is refreshed only when a page is selected, and this code does not set
                // it before the first page change.
                updateActionButton();
            }
        });
    }

    private void updateActionButton() {
        if (mViewPager.getCurrentItem() == 2) {
            mActionBtn.setText(R.string.get_started);
        } else {
            mActionBtn.setText(R.string.next);
        }
    }

    /**
     * Serves the pre-inflated page views. Each view object is its own page key, so
     * isViewFromObject compares by identity, and destroyItem removes the same view that was added
     * while keeping it in the list for reuse.
     */
    class GuidePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = this.pages.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }
}
