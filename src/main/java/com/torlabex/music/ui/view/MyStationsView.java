/*
 * Shows the first three stations of RadioStore's history in a vertical list, and its link passes
 * the whole history to RadioPlayHistoryActivity. refresh reads the history on creation and again
 * whenever the window becomes visible, so a station played elsewhere appears on return.
 */
package com.torlabex.music.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.thirdapi.TRadioInfo;
import com.mp4mp3.R;
import com.torlabex.music.ui.RadioPlayHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import n3.RadioStore;
import s3.RadioHistoryAdapter;

/**
 * The stations this user played, the last three with a link to all of them
 * (RadioPlayHistoryActivity). Hidden while there are none; it refreshes each time it is shown.
 */
public class MyStationsView extends LinearLayout {
    private static final int MAX_SHOWN = 3;

    private final RadioHistoryAdapter adapter;
    /**
     * Holds the full history from the last refresh; the link sends a copy of all of it, not only
     * the three shown.
     */
    private List<TRadioInfo> history = new ArrayList<>();

    public MyStationsView(Context context) {
        this(context, null);
    }

    public MyStationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.music_stations_view, this, true);
        ((TextView) findViewById(R.id.stations_title_tv)).setText(R.string.my_stations);
        findViewById(R.id.see_all_tv).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), RadioPlayHistoryActivity.class);
            intent.putExtra("data", new ArrayList<>(history));
            getContext().startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.stations_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RadioHistoryAdapter(context, null, 7);
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a change to visible triggers a refresh; hiding does nothing.
        if (visibility == VISIBLE) {
            refresh();
        }
    }

    private void refresh() {
        history = RadioStore.getHistory();
        // With 5 stations the adapter gets entries 0 to 2, and with 2 it gets both; subList is a
        // view of history, not a copy.
        adapter.setItems(history.subList(0, Math.min(MAX_SHOWN, history.size())));
        // An empty history hides the whole view, including the title and the link.
        setVisibility(history.isEmpty() ? GONE : VISIBLE);
    }
}
