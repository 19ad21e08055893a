/*
 * Connects a text field and a search button to the result panel, which first shows the sets passed
 * in the intent and then, on each search, the sets found for the typed text.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;
import com.torlabex.whatsapp.stickers.ui.view.StickerSearchResultPanel;

import java.util.List;

import core.BaseActivity;
import res.AppIds;
import res.AppLayouts;
import res.AppStrings;

/**
 * Searches the sticker sets by name. It first shows the sets it was given (extra "data"), or
 * every set.
 */
public class SearchStickerByNameActivity extends BaseActivity {
    private StickerSearchResultPanel mResultPanel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.searchByNameLayout);
        setTitleRes(AppStrings.searchStickersTitle);

        mResultPanel = findViewById(AppIds.resultPanel);
        EditText searchET = findViewById(AppIds.searchET);
        // The keyboard's search key runs the same search as the button; any other editor action
        // returns false and is left to the field.
        searchET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(v.getText().toString());
            return true;
        });
        findViewById(AppIds.searchBtn).setOnClickListener(v -> search(searchET.getText().toString()));

        // Unchecked cast of the extra to a list of sets; without the extra, null is passed.
        mResultPanel.initData((List<TStickerSet>) getIntent().getSerializableExtra("data"));
    }

    private void search(String text) {
        // The text is trimmed first, so blank input such as three spaces starts no search and the
        // panel keeps what it shows.
        if (!TextUtils.isEmpty(text.trim())) {
            mResultPanel.doSearch(text.trim(), TStickerSetRepository.FilterType.ALL);
        }
    }
}
