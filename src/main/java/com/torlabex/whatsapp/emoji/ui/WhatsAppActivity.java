/*
 * Lists the WhatsApp tools as five cards in a vertical RecyclerView. buildItems fills one ToolItem
 * per tool with an id, a localized title and description, a background and an icon.
 * setupRecyclerView hands that list to a ToolAdapter on a LinearLayoutManager. onCreate must
 * inflate the layout before calling setupRecyclerView, because mRecyclerView is filled from the
 * inflated views by WhatsAppActivity_ViewBinding.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import ng.Reporter;

import re.BaseActivity;

import ud.ToolAdapter;
import ud.ToolItem;

public class WhatsAppActivity extends BaseActivity {
    private ToolAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    @BindView
    RecyclerView mRecyclerView;

    /**
     * Builds a new list on every call, and the ids do not follow list position: cards are added as
     * 1, 2, 4, 5, 3, so position 2 holds id 4 and the last card (position 4) holds id 3.
     */
    private List<ToolItem> buildItems() {
        List<ToolItem> list = new ArrayList<>();

        ToolItem statusItem = new ToolItem();
        statusItem.id = 1;
        statusItem.title = getString(R.string.status_downloader_title);
        statusItem.description = getString(R.string.status_downloader_description);
        statusItem.backgroundRes = R.drawable.wa_item_bg1;
        statusItem.iconRes = R.drawable.wa_ic_item_status;
        list.add(statusItem);

        ToolItem stickerItem = new ToolItem();
        stickerItem.id = 2;
        stickerItem.title = getString(R.string.stickers);
        stickerItem.description = getString(R.string.sticker_install_desc);
        stickerItem.backgroundRes = R.drawable.wa_item_bg2;
        stickerItem.iconRes = R.drawable.wa_ic_sticker;
        list.add(stickerItem);

        ToolItem savedMessageItem = new ToolItem();
        savedMessageItem.id = 4;
        savedMessageItem.title = getString(R.string.ch_guide2_title);
        savedMessageItem.description = getString(R.string.ch_guide2_des);
        savedMessageItem.backgroundRes = R.drawable.wa_item_bg3;
        savedMessageItem.iconRes = R.drawable.wa_ic_item_wamr;
        list.add(savedMessageItem);

        ToolItem junkItem = new ToolItem();
        junkItem.id = 5;
        junkItem.title = getString(R.string.settings_notification_junk_files_title);
        junkItem.description = getString(R.string.wa_clean_desc);
        junkItem.backgroundRes = R.drawable.wa_item_bg4;
        junkItem.iconRes = R.drawable.wa_ic_clear;
        list.add(junkItem);

        ToolItem cloneItem = new ToolItem();
        cloneItem.id = 3;
        cloneItem.title = getString(R.string.wa_web_name);
        cloneItem.description = getString(R.string.wc_guide1);
        cloneItem.backgroundRes = R.drawable.wa_item_bg5;
        cloneItem.iconRes = R.drawable.wa_ic_item_clone;
        list.add(cloneItem);

        return list;
    }

    /**
     * The list is built once, when the adapter is created, and the layout manager and adapter are
     * kept in fields for the activity's lifetime.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new ToolAdapter(this, buildItems());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setupRecyclerView, which dereferences mRecyclerView and so needs
        // the view from this layout.
        setContentView(R.layout.wa_whatsapp);
        setupRecyclerView();
        setTitle(R.string.whatsapp_tools);
        // Elevation 0 removes the action bar's shadow, so the bar joins the list below it without
        // a visible edge.
        getSupportActionBar().setElevation(0);

        Reporter.report();
    }
}
