/*
 * Tests BaseTabActivity through TwoPages, a minimal subclass that supplies a top layout, two tab
 * titles and two fragments. The test checks that one tab is built per title, that swiping is
 * turned off, that the top layout lands in mTopContainer, and that selecting a tab moves the
 * pager.
 */
package com.galvalia.phone.safe.folder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class BaseTabActivityTest {
    /** A safe folder screen of two pages under a top layout. */
    public static class TwoPages extends BaseTabActivity {
        @Override
        protected int getTopLayoutRes() {
            // Any layout works here; the test only counts it as one child of the top container.
            return R.layout.empty_layout;
        }

        @Override
        protected String[] getTabTitles() {
            return new String[]{"Photos", "Videos"};
        }

        @Override
        protected void initFragments(List<BaseFragment> list) {
            list.add(new BaseFragment());
            list.add(new BaseFragment());
        }
    }

    @Test
    public void pagesGetTabsWithTitlesAndChangeOnlyByTab() {
        TwoPages screen = Robolectric.buildActivity(TwoPages.class).setup().get();
        // Runs work posted to the main looper during setup, so the tabs exist before they are
        // read.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = screen.findViewById(R.id.sf_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        // With user input off, the pager can only change page through the tabs.
        assertFalse(screen.mViewPager.isUserInputEnabled());
        assertEquals(1, screen.mTopContainer.getChildCount());
        // Selecting tab 1 has to move the pager to page 1, which is how the tabs drive the pages.
        tabs.getTabAt(1).select();
        assertEquals(1, screen.mViewPager.getCurrentItem());
    }
}
