/*
 * Shows a radio play history list that arrives through the intent's serializable "data" extra. The
 * activity closes at once if that list is missing or empty.
 */
package com.torlabex.music.ui;

import ad.R;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import ij.BaseActivity;

import java.util.List;

import s3.RadioHistoryAdapter;

public class RadioPlayHistoryActivity extends BaseActivity {
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;

    private RadioHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_play_history);

        setTitle(R.string.radio_play_history);
        getToolbar().setNavigationIcon(R.drawable.ic_back);

        // The raw List cast accepts any serialized list. A missing extra yields null, which
        // isEmpty counts as empty.
        List items = (List) getIntent().getSerializableExtra("data");
        if (CollectionUtils.isEmpty(items)) {
            // The return is needed so that no adapter is built for an activity that is already
            // finishing.
            finish();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        adapter = new RadioHistoryAdapter(getActivityContext(), items, 7);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }
}
