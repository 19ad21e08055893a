/*
 * Lists every favorite GIF pack in a vertical RecyclerView. onCreate loads the list once and
 * registers a content observer with ContentWatcher on the packs URI, so changes there can reach
 * the screen. onDestroy unregisters the same observer instance.
 */
package com.torlabex.whatsapp.gif.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.util.ArrayList;

import unnamed.GifContract;
import unnamed.FavoriteContentObserver;
import unnamed.ContentWatcher;
import unnamed.GifPackLoader;
import unnamed.BaseActivity;
import unnamed.FavoritePackListAdapter;

public class FavoriteListActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST = 0;

    public RecyclerView recyclerView;
    public FavoritePackListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_favorite_activity);

        recyclerView = findViewById(R.id.recyclerView);
        setTitleRes(R.string.my_favorite);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The packs are loaded within onCreate, before the adapter is attached, so the first
        // layout already has the data.
        ArrayList itemList = GifPackLoader.loadAll(this);
        adapter = new FavoritePackListAdapter(9);
        adapter.context = this;
        adapter.items = itemList;

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        ContentWatcher.getInstance()
           .register(this, changeListener, 1000, GifContract.PACKS_URI);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ContentWatcher.getInstance()
           .unregister(this, changeListener);
    }

    // observer
    public final FavoriteContentObserver changeListener = new FavoriteContentObserver(this, 3);
}
