/*
 * Lists the users returned by the stories fetch, loading them off the UI thread while a progress
 * overlay shows. The result comes back on the UI thread to showStories, which ignores it if the
 * activity is finishing and shows a load-failed toast when it is null. openUser passes one
 * serialized user to the detail screen.
 */
package com.torlabex.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.mp4mp3.R;
import com.torlabex.browser.stories.Stories;

import base.BaseActivity;
import unnamed.UserListAdapter;

/** The friends who have Facebook stories; a tap opens the friend's stories. */
public class FBStoriesActivity extends BaseActivity {
    @BindView
    RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    private final UserListAdapter mAdapter = new UserListAdapter(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_stories);
        setToolbarTitle(R.string.facebook_stories);
        mAdapter.host = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setEmptyView(findViewById(R.id.noDataView));
        mRecyclerView.setAdapter(mAdapter);
        mProgressBarVG.setVisibility(View.VISIBLE);
        // Stories.fetch blocks on the network, so it runs on a worker thread; its result, which is
        // null on failure, is posted back to the UI thread.
        ThreadUtils.execute(() -> {
            Stories stories = Stories.fetch();
            ThreadUtils.runOnUiThread(() -> showStories(stories));
        });
    }

    private void showStories(Stories stories) {
        // The callback can arrive after the activity has started closing; in that case no view is
        // touched.
        if (isFinishing() || mProgressBarVG == null) {
            return;
        }
        mProgressBarVG.setVisibility(View.GONE);
        if (stories == null) {
            toast.ToastUtils.makeText(this, R.string.load_failed).show();
            return;
        }
        // The adapter receives the fetched list itself and is redrawn in full.
        mAdapter.items = stories.users;
        mAdapter.notifyDataSetChanged();
    }

    /** Opens the stories of the user. */
    public static void openUser(android.app.Activity activity, Stories.User user) {
        // User is Serializable, so it travels as an intent extra under "user", the key
        // FBStoryDetailActivity reads back.
        activity.startActivity(new Intent(activity, FBStoryDetailActivity.class).putExtra("user", user));
    }
}
