/*
 * Base screen listing users in an expandable list, either as one group or grouped by day, with a
 * selection mode. Subclasses supply the title and a UserDataSource and may override the display
 * mode and grouping. onCreate builds the list and picks the user id. It then loads users off the
 * UI thread and registers for a users-changed broadcast that reloads them until onDestroy
 * unregisters it. The adapter's selection count drives the toolbar: a nonzero count shows the
 * count with a close icon, and zero restores the title and back arrow. The search menu item is
 * hidden while selecting, and choosing it opens SearchUserActivity with the same data source.
 */
package com.torlabex.instagram.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.torlabex.download.engine.parse.ins.model.Users;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import common.AppUtils;
import common.BackgroundExecutor;
import common.DateUtils;
import common.ReceiverManager;

import core.AppContext;
import core.BaseActivity;

import insadapter.UserAdapter;

import insdata.UserDataSource;

import insevents.ReceiverActions;

import insres.InsDrawables;
import insres.InsIds;
import insres.InsLayouts;
import insres.InsMenus;

import java.util.ArrayList;
import java.util.List;

import model.GroupHeader;
import model.UserGroup;

import service.UserIdProvider;

public abstract class InsBaseUserActivity extends BaseActivity {

    @BindView(InsIds.recyclerView)
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView(InsIds.progress)
    ViewGroup mProgressBarVG;

    private RecyclerView.Adapter mWrappedAdapter;
    private UserAdapter mAdapter;
    /**
     * Wraps mAdapter to provide expandable groups; its state is restored from the bundle key
     * "RecyclerViewExpandableItemManager".
     */
    private RecyclerViewExpandableItemManager mExpandableManager;
    private PopupWindow mPopupWindow;

    /**
     * Taken from the "userId" extra, falling back to UserIdProvider when the extra is missing or
     * empty.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(InsLayouts.activity_userlist);
        setToolbarTitle(getScreenTitle());

        // Creates mAdapter before loadUsers runs, because the load callback writes into it and
        // dispatchKeyEvent reads it.
        initExpandableList(savedInstanceState);

        mUserId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = UserIdProvider.getUserId();
        }
        loadUsers();

        ReceiverManager.getInstance().register(this, mRefreshTask, ReceiverActions.USERS_CHANGED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverManager.getInstance().unregister(this, mRefreshTask);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event, not only Back, is consumed while the adapter is in selection mode and
        // calls exitSelectionMode instead of reaching default handling.
        if (mAdapter.isSelectionMode()) {
            exitSelectionMode();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(InsMenus.menu_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(InsIds.search_user);
        // invalidateOptionsMenu in showSelectionMode and exitSelectionMode re-runs this, toggling
        // the search item.
        item.setVisible(mAdapter != null && !mAdapter.isSelectionMode());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any selected item opens user search, passing the data
        // source as the "provider" extra; zero transition resources disable the switch animation.
        Intent intent = new Intent(this, SearchUserActivity.class);
        intent.putExtra("provider", getDataSource());
        startActivity(intent);
        overridePendingTransition(0, 0);
        return true;
    }

    private void initExpandableList(Bundle savedInstanceState) {
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        mExpandableManager = new RecyclerViewExpandableItemManager(eimSavedState);

        mRecyclerView = (RecyclerViewForEmpty) findViewById(InsIds.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new UserAdapter(this, new ArrayList<>());
        mAdapter.setGroupByDate(shouldGroupByDate());
        // The RecyclerView gets the wrapped adapter rather than mAdapter, so group expansion goes
        // through the manager.
        mWrappedAdapter = mExpandableManager.createWrappedAdapter(mAdapter);
        mRecyclerView.setAdapter(mWrappedAdapter);
        mExpandableManager.attachRecyclerView(mRecyclerView);

        // Groups start expanded.
        mExpandableManager.setDefaultGroupsExpandedState(true);

        mAdapter.setDisplayMode(getDisplayMode());
        mAdapter.setOnSelectionChangeListener(new UserAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(int selCount) {
                if (selCount == 0) {
                    exitSelectionMode();
                } else {
                    showSelectionMode(selCount);
                }
            }
        });
    }

    private void hideProgressBar() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    /**
     * Puts every user into one group whose header count is the list size and whose time is the
     * current time; the given list object is used as the group's list.
     */
    private List<Pair<GroupHeader, UserGroup>> buildSingleGroup(List<Users> userList) {
        GroupHeader groupHeader = new GroupHeader();
        groupHeader.count = userList.size();
        groupHeader.time = System.currentTimeMillis();

        UserGroup userGroup = new UserGroup();
        userGroup.users = userList;

        List<Pair<GroupHeader, UserGroup>> results = new ArrayList<>();
        results.add(new Pair<>(groupHeader, userGroup));
        return results;
    }

    /**
     * Starts a new group whenever a user's changedTime is not on the same day as the first user of
     * the current group, so the input is expected to be ordered by time. For example, days 1, 1,
     * 2, 1 give three groups of sizes 2, 1 and 1. The header count is left unset here, unlike in
     * buildSingleGroup.
     */
    private List<Pair<GroupHeader, UserGroup>> groupByChangedTime(List<Users> userList) {
        if (!shouldGroupByDate()) {
            return buildSingleGroup(userList);
        }

        List<Pair<GroupHeader, UserGroup>> results = new ArrayList<>();
        long lstTimestamp = 0;
        Pair<GroupHeader, UserGroup> lstGroupPair = null;
        for (Users item : userList) {
            if (lstGroupPair != null && DateUtils.isSameDay(item.changedTime, lstTimestamp)) {
                lstGroupPair.second.users.add(item);
                continue;
            }

            GroupHeader groupHeader = new GroupHeader();
            groupHeader.time = item.changedTime;

            UserGroup userGroup = new UserGroup();
            userGroup.users = new ArrayList<>();
            userGroup.users.add(item);
            lstGroupPair = new Pair<>(groupHeader, userGroup);

            results.add(lstGroupPair);
            lstTimestamp = item.changedTime;
        }
        return results;
    }

    private void loadUsers() {
        BackgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // getDataSource and the load run on the executor thread; the result is handled on
                // the UI thread.
                List<Users> userList = getDataSource().loadUsers(AppContext.getContext(), mUserId);
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress view is hidden in both the empty and non-empty cases.
                        hideProgressBar();

                        // For a null or empty result, an empty view with a button opening
                        // InsHelperActivity is shown and the adapter's groups are cleared.
                        if (userList == null || userList.size() == 0) {
                            View emptyView = LayoutInflater.from(getContext()).inflate(InsLayouts.layout_empty_binned_general, null);
                            emptyView.findViewById(InsIds.try_now).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(InsBaseUserActivity.this, InsHelperActivity.class);
                                    startActivity(intent);
                                }
                            });
                            mRecyclerView.setEmptyView(emptyView);
                            mAdapter.setGroups(new ArrayList<>());
                            return;
                        }

                        // Replaces all groups on every load, including reloads triggered by
                        // mRefreshTask.
                        mAdapter.setGroups(groupByChangedTime(userList));
                    }
                });
            }
        }, true);
    }

    protected abstract String getScreenTitle();

    // 显示正常用户列表
    protected UserAdapter.DisplayMode getDisplayMode() {
        return UserAdapter.DisplayMode.NORMAL;
    }

    protected abstract UserDataSource getDataSource();

    /**
     * The default false yields the single group from buildSingleGroup.
     */
    protected boolean shouldGroupByDate() {
        return false;
    }

    /**
     * The title becomes the count, for example "3", and the close icon exits selection mode
     * instead of finishing.
     */
    private void showSelectionMode(int selCount) {
        setToolbarTitle(String.valueOf(selCount));
        getToolbar().setNavigationIcon(InsDrawables.ic_close_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitSelectionMode();
            }
        });

        invalidateOptionsMenu();
    }

    /**
     * Passes false and null to the adapter's setSelected, then restores the screen title and a
     * back arrow that finishes the activity, dismisses the popup if showing, and refreshes the
     * menu so the search item returns.
     */
    private void exitSelectionMode() {
        updateSelection(false, null);

        setToolbarTitle(getScreenTitle());
        getToolbar().setNavigationIcon(InsDrawables.ic_arrow_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        invalidateOptionsMenu();
    }

    public void updateSelection(boolean removeSmall, Users selItem) {
        mAdapter.setSelected(removeSmall, selItem);
    }

    /**
     * Registered for USERS_CHANGED in onCreate and unregistered in onDestroy; each broadcast
     * reloads the whole list.
     */
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadUsers();
        }
    };
}
