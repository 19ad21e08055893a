/*
 * Lists the category titles and, on a tap, starts CategoryPlaylistActivity with the tapped
 * TCategory as the "tCategory" extra. mCategories and the adapter's titles share one order, so the
 * click position indexes the category directly.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvalia.music.base.thirdapi.TCategory;
import com.galvalia.music.base.ui.CategoryPlaylistActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories as a plain list of titles; a tap opens the category's playlists.
 */
public class CategoryListView extends ListView {
    private List<TCategory> mCategories = new ArrayList<>();

    public CategoryListView(Context context) {
        this(context, null);
    }

    public CategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getContext(), CategoryPlaylistActivity.class);
            // The position comes from the adapter built in updateData, which has one title per
            // entry of mCategories, so this lookup stays in range.
            intent.putExtra("tCategory", mCategories.get(position));
            getContext().startActivity(intent);
        });
    }

    public void updateData(List<TCategory> categories) {
        // Null becomes an empty list, which gives an empty adapter. Otherwise the given list
        // itself is kept, not copied.
        mCategories = categories == null ? new ArrayList<>() : categories;
        List<String> titles = new ArrayList<>();
        for (TCategory category : mCategories) {
            titles.add(category.title);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
    }
}
