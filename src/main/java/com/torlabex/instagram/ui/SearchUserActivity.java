/*
 * Loads every user from the passed data source on a background thread. Each text change then
 * filters them on the UI thread, case-insensitively, into one expanded group whose header holds
 * the match count. Empty text shows no group, and without a data source the list stays empty.
 */
package com.torlabex.instagram.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.mp4mp3.R;
import com.torlabex.download.engine.parse.ins.model.Users;

import common.AppUtils;
import common.BackgroundExecutor;

import core.BaseActivity;

import insadapter.UserAdapter;

import insdata.UserDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.GroupHeader;
import model.UserGroup;

import res.InsIds;

import service.UserIdProvider;

/**
 * Finds users of a user list screen by name. The extra "provider" is that screen's data source;
 * the users whose user name or full name holds the typed text are shown.
 */
public class SearchUserActivity extends BaseActivity {
    @BindView(InsIds.inputET)
    EditText mInputET;
    @BindView(InsIds.deleteView)
    View mDeleteView;
    @BindView(InsIds.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * All users loaded from the source. filter reads this list without changing it, and it is only
     * touched on the UI thread.
     */
    private final List<Users> mUsers = new ArrayList<>();
    private UserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);

        // Groups start expanded so the single result group shows its users without a tap.
        RecyclerViewExpandableItemManager manager = new RecyclerViewExpandableItemManager(null);
        manager.setDefaultGroupsExpandedState(true);
        mAdapter = new UserAdapter(this, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Group and child rows only work through the manager's wrapped adapter; attaching the
        // recycler view follows.
        mRecyclerView.setAdapter(manager.createWrappedAdapter(mAdapter));
        manager.attachRecyclerView(mRecyclerView);

        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });

        // Without a source nothing is loaded; typing still runs filter but can match nobody.
        UserDataSource provider = (UserDataSource) getIntent().getSerializableExtra("provider");
        if (provider == null) {
            return;
        }
        BackgroundExecutor.submit(() -> {
            List<Users> users = provider.loadUsers(getApplicationContext(), UserIdProvider.getUserId());
            // Users are appended on the UI thread, so mUsers never changes while filter is reading
            // it.
            AppUtils.runOnUiThread(() -> {
                if (users != null) {
                    mUsers.addAll(users);
                }
                // Filtering right after loading applies any text typed while users were still
                // loading.
                filter();
            });
        }, true);
    }

    private void filter() {
        // The key is trimmed and lower-cased with Locale.ROOT, as names are in contains. For
        // example, "  Ann " becomes "ann" and matches the full name "ANNA Lee".
        String key = mInputET.getText().toString().trim().toLowerCase(Locale.ROOT);
        mDeleteView.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
        List<Pair<GroupHeader, UserGroup>> groups = new ArrayList<>();
        // Empty text adds no group, so the list is blank rather than showing everyone.
        if (!key.isEmpty()) {
            UserGroup group = new UserGroup();
            group.users = new ArrayList<>();
            for (Users user : mUsers) {
                if (contains(user.getUsername(), key) || contains(user.getFull_name(), key)) {
                    group.users.add(user);
                }
            }
            GroupHeader header = new GroupHeader();
            // The header carries the match count; with zero matches the group is still added, with
            // no users.
            header.count = group.users.size();
            groups.add(new Pair<>(header, group));
        }
        mAdapter.setGroups(groups);
    }

    private static boolean contains(String text, String key) {
        // Null names never match.
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    /**
     * Clearing the text fires afterTextChanged, which reruns filter and so hides the delete view.
     */
    void onClearItemClicked() {
        mInputET.setText("");
    }
}
