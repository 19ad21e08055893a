/*
 * Lists the stations of a TRadioCategory passed as a serializable extra. The screen is titled with
 * the category's title and shows the stations through a RadioHistoryAdapter in a vertical list.
 */
package com.torlabex.music.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.galvalia.music.base.thirdapi.TRadioCategory;
import com.mp4mp3.R;

import base.BaseActivity;
import s3.RadioHistoryAdapter;

/** The stations of a radio category (extra "category"); a tap plays the station. */
public class StationListActivity extends BaseActivity {
    RecyclerViewForEmpty mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        TRadioCategory category = (TRadioCategory) getIntent().getSerializableExtra("category");
        // Without a category there is nothing to show, so the screen closes before any view is set
        // up.
        if (category == null) {
            finish();
            return;
        }
        setToolbarTitle(category.title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RadioHistoryAdapter(this, category.tRadioInfoList, 0));
    }
}
