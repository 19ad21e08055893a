/*
 * Shows the emoji from an array resource and, when one is picked, searches the result panel for it
 * over static and animated sets alike.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;

import com.torlabex.whatsapp.stickers.telegram.TEmojiItem;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;
import com.torlabex.whatsapp.stickers.ui.view.SelectEmojiPanel;
import com.torlabex.whatsapp.stickers.ui.view.StickerSearchResultPanel;

import java.util.ArrayList;
import java.util.List;

import core.BaseActivity;
import res.AppArrays;
import res.AppIds;
import res.AppLayouts;
import res.AppStrings;

/**
 * Finds the sticker sets that have stickers of a picked emoji.
 */
public class SearchStickerByEmojiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.searchByEmojiLayout);
        setTitleRes(AppStrings.searchByEmojiTitle);

        StickerSearchResultPanel resultPanel = findViewById(AppIds.resultPanel);
        SelectEmojiPanel emojiPanel = findViewById(AppIds.emojiPanel);
        List<TEmojiItem> emojis = new ArrayList<>();
        // Each string of the array becomes one selectable item, in array order.
        for (String emoji : getResources().getStringArray(AppArrays.SEARCH_EMOJIS)) {
            emojis.add(new TEmojiItem(emoji));
        }
        emojiPanel.updateData(emojis);
        // Every pick starts a new search with FilterType.ALL, so neither static nor animated sets
        // are left out.
        emojiPanel.setSelectListener(item -> resultPanel.doSearch(item.emoji, TStickerSetRepository.FilterType.ALL));
    }
}
