/*
 * Sets up a list titled with the all_subscriptions string, starting with an empty adapter and the
 * status view in its loading state. The loading runnable is then handed to TaskExecutor, after the
 * retry listener is in place. Any menu item opens YTGuideChannelsActivity.
 */
package com.galvalia.app.youtube.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;

import np.NPFog;

import unnamed.ActivityRunnable;
import unnamed.BaseActivity;
import unnamed.ItemAdapter;
import unnamed.RetryListener;

public class YTSubscriptionActivity extends BaseActivity {
    public RecyclerView subscriptionList;
    public YTStatusView statusView;
    public ItemAdapter subscriptionAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790511));
        subscriptionList = findViewById(NPFog.d(2114463372));

        statusView = findViewById(NPFog.d(2114463827));

        setTitle(R.string.all_subscriptions);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        subscriptionList.setLayoutManager(manager);
        // The adapter starts with an empty list while statusView shows loading.
        subscriptionAdapter = new ItemAdapter(this, new ArrayList<>(), 13);
        subscriptionList.setAdapter(subscriptionAdapter);

        statusView.setOnRetryListener(new RetryListener(this, 18));
        statusView.showLoading();

        // Runs last, after the adapter and retry listener are attached, so the runnable finds both
        // ready.
        TaskExecutor.execute(new ActivityRunnable(this, 15), true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yt_subscription, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked, so every menu item, including any the superclass adds, opens
        // the guide channels screen.
        startActivity(new Intent(YTSubscriptionActivity.this, YTGuideChannelsActivity.class));
        return true;
    }
}
