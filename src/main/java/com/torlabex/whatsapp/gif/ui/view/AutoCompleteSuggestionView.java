/*
 * Vertical list of word suggestions held by one SuggestionAdapter built in the constructor.
 * Callers attach a listener and push new lists through update, which replaces the adapter's list
 * and redraws every row.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SuggestionListener;
import unnamed.SuggestionAdapter;

public class AutoCompleteSuggestionView extends RecyclerView {

    private SuggestionAdapter mAdapter;

    public AutoCompleteSuggestionView(Context context) {
        this(context, null);
    }

    public AutoCompleteSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        SuggestionAdapter adapter = new SuggestionAdapter();
        // Starts with an empty list so the adapter has data to bind before the first update call.
        adapter.suggestions = new ArrayList<>();
        mAdapter = adapter;
        setLayoutManager(layoutManager);
        setAdapter(mAdapter);
    }

    public void setOnSuggestionListener(SuggestionListener onSuggestionListener) {
        mAdapter.listener = onSuggestionListener;
    }

    public void update(List<String> words) {
        // The caller's list itself becomes the adapter's data; no copy is made here.
        mAdapter.suggestions = words;
        mAdapter.notifyDataSetChanged();
    }
}
