/*
 * Shows a list of radio stations under a fixed title, and stays hidden until updateData gets a
 * list that is not empty.
 */
package com.torlabex.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.thirdapi.TRadioInfo;
import com.mp4mp3.R;

import java.util.List;

import s3.RadioHistoryAdapter;

/** The top radio stations under a title; a tap plays the station. Hidden while there are none. */
public class TopStationsView extends LinearLayout {
    private final RadioHistoryAdapter adapter;

    public TopStationsView(Context context) {
        this(context, null);
    }

    public TopStationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.music_stations_view, this, true);
        ((TextView) findViewById(R.id.stations_title_tv)).setText(R.string.top_stations);
        findViewById(R.id.see_all_tv).setVisibility(GONE);
        RecyclerView recyclerView = findViewById(R.id.stations_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RadioHistoryAdapter(context, null, 0);
        recyclerView.setAdapter(adapter);
        // Hidden from the start, so nothing shows before the first updateData call.
        setVisibility(GONE);
    }

    public void updateData(List<TRadioInfo> stations) {
        // A null or empty list is still passed to the adapter before the view hides, so the old
        // rows are replaced before it goes GONE.
        adapter.setItems(stations);
        setVisibility(stations == null || stations.isEmpty() ? GONE : VISIBLE);
    }
}
