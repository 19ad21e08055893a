/*
 * Screen for choosing folders from a pager of folder pages, with a toolbar toggle that selects or
 * clears every item on the page currently shown. Page content is loaded by a background task
 * started in onCreate, which is given this activity; the public binding field is not set anywhere
 * in this class. Until binding and its pager exist, isAllSelected reports false and the select-all
 * path returns early. The toolbar icon mirrors isAllSelected, and each toggle ends by invalidating
 * the menu so the icon is redrawn.
 */
package com.seltarex.tmdb.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.SelectableAdapter;
import unnamed.SelectionListener;
import unnamed.TmdbFolderPageFragment;
import unnamed.TmdbFolderPager;
import unnamed.TmdbTaskRunnable;

public class TmdbMatchFolderSelectActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public TmdbFolderPager binding;

    @Override
    public final void finish() {
        super.finish();
        // Sets the exit transition after finishing: no animation for the screen being revealed and
        // a slide-out to the bottom for this one.
        overridePendingTransition(0, R.anim.music_bottom_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tb_activity_select_folder);

        toolbar.setNavigationIcon(R.drawable.de_ic_close);
        setToolbarTitle(R.string.please_select);

        // The next button only closes the screen; no selection is handed back from this listener.
        findViewById(R.id.nextBtn).setOnClickListener(v -> {
            finish();
        });

        // Loads the folder pages in the background
        TaskExecutor.execute(new TmdbTaskRunnable(this, 3), true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tb_select_folder, menu);
        // The icon shows the current page's state: selected only when every item is selected and
        // the page is not empty.
        MenuItem searchMenuItem = menu.findItem(R.id.action_select_all);
        if (searchMenuItem != null) {
            searchMenuItem.setIcon(isAllSelected()
                    ? R.drawable.base_ic_selected
                    : R.drawable.base_ic_unselect);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean allSelected = isAllSelected();
        // Toggle: a fully selected page is cleared, and any other page gets every item selected.
        if (allSelected) {
            TmdbFolderPageFragment page = binding.viewPager == null ? null
                    : (TmdbFolderPageFragment) binding.pagerAdapter.getPage(binding.viewPager.getCurrentItem());
            SelectableAdapter adapter = page.adapter;
            ((ArrayList) adapter.selectedItems).clear();
            adapter.notifyDataSetChanged();
            SelectionListener callback = (SelectionListener) adapter.listener;
            callback.onSelectionChanged(adapter.getSelection());
        } else {
            TmdbFolderPageFragment page = binding == null || binding.viewPager == null ? null
                    : (TmdbFolderPageFragment) binding.pagerAdapter.getPage(binding.viewPager.getCurrentItem());
            if (page == null) {
                return true;
            }
            SelectableAdapter adapter = page.adapter;
            // The selection is cleared before all items are added, so items that were already
            // selected are not added twice.
            ArrayList selectItems = (ArrayList) adapter.selectedItems;
            selectItems.clear();
            selectItems.addAll((List) adapter.items);
            adapter.notifyDataSetChanged();
            SelectionListener callback = (SelectionListener) adapter.listener;
            callback.onSelectionChanged(adapter.getSelection());
        }

        // Makes the menu get built again, so onCreateOptionsMenu sets the icon for the new state.
        invalidateOptionsMenu();
        return true;
    }

    public final boolean isAllSelected() {
        if (binding != null) {
            TmdbFolderPageFragment currentPage = binding.viewPager == null ? null
                    : (TmdbFolderPageFragment) binding.pagerAdapter.getPage(binding.viewPager.getCurrentItem());
            if (currentPage != null) {
                SelectableAdapter adapter = currentPage.adapter;
                // Compares the sizes of the two lists, and the non-zero check keeps an empty page
                // from counting as all selected. Example: 4 items with 4 selected gives true; 0
                // items with 0 selected gives false.
                return ((List) adapter.items).size() == ((ArrayList) adapter.selectedItems).size()
                        && ((List) adapter.items).size() != 0;
            }
        }
        return false;
    }
}
