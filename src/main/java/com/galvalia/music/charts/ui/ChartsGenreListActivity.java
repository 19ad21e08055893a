/*
 * Shows the genre chart categories passed under the "data" extra as a two-column grid titled with
 * the weekly genre charts string, closing at once when that list is null or empty.
 */
package com.galvalia.music.charts.ui;

import android.os.Bundle;

import com.galvalia.music.charts.model.TGenreCategory;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.dalmelia.lib.widget.VGridLayoutManager;

import java.util.List;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.GridSpacingDecoration;
import unnamed.SimpleListAdapter;

public class ChartsGenreListActivity extends BaseActivity {

    public RecyclerViewForEmpty recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790137));
        setTitle(R.string.weekly_genre_charts);

        // The cast is unchecked, so the element type is not verified here; CollectionUtils.isEmpty
        // covers both a missing extra and an empty list.
        List<TGenreCategory> categories = (List<TGenreCategory>) getIntent().getSerializableExtra("data");
        if (CollectionUtils.isEmpty(categories)) {
            finish();
            return;
        }

        recyclerView = findViewById(NPFog.d(2114463372));
        VGridLayoutManager manager = new VGridLayoutManager(2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(manager.getSpanCount(), 8));
        // The list from the Intent is handed to the adapter as it is, in a grid with a spacing of
        // 8 between cells.
        SimpleListAdapter adapter = new SimpleListAdapter(3);
        adapter.context = this;
        adapter.items = categories;
        recyclerView.setAdapter(adapter);
    }
}
