/*
 * Shows the GIFs of one favorite pack and offers a multi-select mode for deleting them. onCreate
 * loads the pack named by the "packId" extra and closes the screen when no pack comes back;
 * otherwise it registers a local receiver for the GIF data-changed action, which onDestroy
 * unregisters. startSelection and exitSelection toggle shared state together: the selectionMode
 * flag, the toolbar icon and title, the adapter's selectMode and selectedItems, and the delete
 * popup. The options menu reads selectionMode, so each toggle calls invalidateOptionsMenu.
 */
package com.torlabex.whatsapp.gif.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupWindow;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.view.FavoriteRecyclerView;

import unnamed.PopupActionListener;
import unnamed.GifFavoriteStore;
import unnamed.LocalBroadcastHelper;
import unnamed.IntentFilterHelper;
import unnamed.NavigationClickListener;
import unnamed.BaseActivity;
import unnamed.PopupHelper;
import unnamed.DataChangedReceiver;
import unnamed.FavoriteItemAdapter;
import unnamed.PopupAction;
import unnamed.SelectionCountListener;
import unnamed.AppUtils;

public class FavoriteDetailActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST = 0;
    public GifPackInfo pack;
    public FavoriteRecyclerView recyclerView;
    public PopupWindow popupWindow;
    public boolean selectionMode = false;
    public DataChangedReceiver dataChangedReceiver;

    public long packId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_favorite_detail_activity);

        recyclerView = findViewById(R.id.recyclerView);

        // A missing extra yields -1, which is passed to the store as is. When the pack is null,
        // the early return also skips registering the receiver, and onDestroy's null check allows
        // for that.
        packId = getIntent().getLongExtra("packId", -1);
        pack = GifFavoriteStore.getPack(this, packId);
        if (pack == null) {
            finish();
            return;
        }

        recyclerView.showData(pack);

        setTitleText(pack.name);
        recyclerView.getAdapter().selectionListener = new SelectionCountListener(this, 13);

        dataChangedReceiver = new DataChangedReceiver(this, 13);
        IntentFilter intentFilter = IntentFilterHelper.create("com.torlabex.action.gif.data.changed");
        // The receiver is registered on the helper for the application context, and onDestroy must
        // unregister through that same helper.
        LocalBroadcastHelper.getInstance(AppUtils.getContext())
                .registerReceiver(dataChangedReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, when nothing was registered.
        // Clearing the field prevents a second unregister.
        if (dataChangedReceiver != null) {
            LocalBroadcastHelper.getInstance(AppUtils.getContext())
                .unregisterReceiver(dataChangedReceiver);
            dataChangedReceiver = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gif_favorite_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // Hides the select action while selection mode is on, so the menu cannot start it again.
        menu.findItem(R.id.action_select)
            .setVisible(!selectionMode);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * selectPos is an adapter position to preselect, or negative to start with nothing selected,
     * as the menu does. If the popup is already showing, the call only sets the flag. Example:
     * startSelection(2) adds items.get(2) to selectedItems, reports the new count to the listener,
     * and redraws position 2.
     */
    public final void startSelection(int selectPos) {
        selectionMode = true;
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopupHelper.showActionPopup(this, new PopupAction(R.string.delete, R.drawable.base_ic_action_delete, new PopupActionListener(this, 12)));

            toolbar.setNavigationIcon(R.drawable.base_nav_close);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
            setTitleRes(R.string.please_select);
            invalidateOptionsMenu();

            FavoriteItemAdapter adapter = recyclerView.getAdapter();
            adapter.selectMode = true;
            // Redraws the whole list so every row switches to its selectable look.
            adapter.notifyDataSetChanged();

            if (selectPos >= 0) {
                GifItemInfo gifItemInfo = (GifItemInfo) adapter.items.get(selectPos);
                adapter.selectedItems.add(gifItemInfo);
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectedCountChanged(adapter.selectedItems.size());
                }

                adapter.notifyItemChanged(selectPos);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select) {
            // Selection is offered only when the list has at least one item.
            if (recyclerView.getAdapter().getItemCount() > 0) {
                startSelection(-1);
            }
        }

        // Returns true for every item, so no menu item is passed to the superclass.
        return true;
    }

    /**
     * Reverses startSelection. It restores the back arrow, the pack title and the menu, clears the
     * adapter's selection, and dismisses the delete popup if it is still showing.
     */
    public final void exitSelection() {
        selectionMode = false;
        toolbar.setNavigationIcon(R.drawable.base_ic_arrow_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        setTitleText(pack.name);
        invalidateOptionsMenu();

        FavoriteItemAdapter adapter = recyclerView.getAdapter();
        adapter.selectMode = false;
        adapter.selectedItems.clear();
        adapter.notifyDataSetChanged();

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        // The first back press leaves selection mode; only a later one leaves the activity.
        if (selectionMode) {
            exitSelection();
        } else {
            super.onBackPressed();
        }
    }
}
