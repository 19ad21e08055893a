/*
 * Hosts the GIF home screen: a ViewPager2 with one GifMainFragment and one tab title, a hidden
 * TabLayout linked to it through TabMediator, and a search action that opens GifSearchActivity.
 * The mediator is attached in onCreate, then detached and cleared in onDestroy. Swiping is turned
 * off, so pages change only from code.
 */
package com.torlabex.whatsapp.gif.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import java.util.ArrayList;

import np.NPFog;

import unnamed.GifPageChangeCallback;
import unnamed.ShadowDrawables;
import unnamed.BaseActivity;
import unnamed.UriReceiver;
import unnamed.TabMediator;
import unnamed.GifPageAdapter;

public class GifMainActivity extends BaseActivity implements UriReceiver {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public View shadowView;

    public static final int DEFAULT_REQUEST = 0;
    public final ArrayList fragments = new ArrayList();

    public TabMediator tabLayoutMediator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_main_activity);
        shadowView = findViewById(R.id.shadowView);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(NPFog.d(2114463569));
        setTitle(R.string.feature_name_gif);

        // items holds tab titles indexed by page position. The mediator's lambda reads
        // items.get(position), so there must be an entry for every page the adapter reports.
        ArrayList items = new ArrayList<>();
        items.add(getString(R.string.feature_name_gif));

        GifMainFragment fragment = new GifMainFragment();
        fragments.add(fragment);
        // With a single page, the tab strip is hidden.
        tabLayout.setVisibility(View.GONE);

        GifPageAdapter pagerAdapter = new GifPageAdapter(this, this, 2);
        viewPager.setAdapter(pagerAdapter);
        tabLayoutMediator = new TabMediator(tabLayout, viewPager, false, (tab, position) -> tab.setText(((String) items.get(position))));
        tabLayoutMediator.attach();

        // Turns off swiping between pages.
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new GifPageChangeCallback(this, 3));
        // Gives the separator view a shadow drawable with bottom gravity.
        shadowView.setBackground(ShadowDrawables.create(0x8000000, 1, Gravity.BOTTOM));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gif_main_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean isTabsEnabled() {
        return false;
    }

    @Override
    public final void onUriReceived(Uri uri) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item starts anything; true is returned for every item.
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(this, GifSearchActivity.class));
        }
        return true;
    }
}
