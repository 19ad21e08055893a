/*
 * Shows a grouped, expandable list of sites to add as favorites, where each group is a titled
 * list. buildSections collects fixed categories from SiteSource, an adult category when
 * AdultSettings allows it, and a bookmarks category built from history entries. initRecyclerView
 * wraps these sections in an expandable adapter with all groups open. The options menu opens
 * SuggestSiteActivity, and an intent flag can show an adult-content notice half a second after
 * creation.
 */
package com.torlabex.browser.ui;

import adapter.SiteAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import browserres.CommonStrings;
import browserres.DrawableIds;
import browserres.LayoutIds;
import browserres.MenuIds;
import browserres.ResIds;

import butterknife.BindView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import common.BaseBrowserActivity;

import data.HistoryItem;
import data.HistoryManager;
import data.SiteItem;

import db.SiteSource;

import java.util.ArrayList;
import java.util.List;

import settings.AdultSettings;

import utils.AppUtils;
import utils.DialogUtils;

import web.UrlUtils;

public class AddFavoriteSiteActivity extends BaseBrowserActivity {

    @BindView(ResIds.recyclerView)
    RecyclerViewForEmpty mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SiteAdapter siteAdapter;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewExpandableItemManager expandableItemManager;

    // Uses the host label between the first and last dot, capitalized; otherwise the given name.
    private String extractSiteName(String url, String name) {
        String host = UrlUtils.getHost(url);
        int indexOf = host.indexOf(".");
        int lastIndexOf = host.lastIndexOf(".");
        if (indexOf >= 0 && lastIndexOf >= 0 && indexOf != lastIndexOf) {
            String label = host.substring(indexOf + 1, lastIndexOf);
            return label.substring(0, 1).toUpperCase() + label.substring(1);
        }
        return name;
    }

    private void initRecyclerView(Bundle b) {
        // Restores group expansion state from b under this key when the activity is recreated;
        // null starts fresh.
        RecyclerViewExpandableItemManager recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(b != null ? b.getParcelable("RecyclerViewExpandableItemManager") : null);
        this.expandableItemManager = recyclerViewExpandableItemManager;
        List<Pair<String, List<SiteItem>>> items = buildSections();
        this.siteAdapter = new SiteAdapter(getActivityContext(), items);
        this.layoutManager = new LinearLayoutManager(getActivityContext());
        RecyclerView.Adapter wrapped = recyclerViewExpandableItemManager.createWrappedAdapter(this.siteAdapter);
        this.wrappedAdapter = wrapped;
        recyclerViewExpandableItemManager.attachRecyclerView(this.mRecyclerView);
        // Groups start expanded, and expandAll opens the ones already present.
        this.expandableItemManager.setDefaultGroupsExpandedState(true);
        this.expandableItemManager.expandAll();
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        this.mRecyclerView.setAdapter(this.wrappedAdapter);
        this.mRecyclerView.setHasFixedSize(false);
    }

    private void showSexTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(CommonStrings.adultTitle);
        builder.setMessage(CommonStrings.sexTipMessage);
        builder.setPositiveButton(android.R.string.ok, null);
        DialogUtils.showDialog(builder);
    }

    /**
     * Converts each history entry into a SiteItem, keeping url and icon and deriving the display
     * name from the host.
     */
    private List<SiteItem> loadSavedSites() {
        List<SiteItem> result = new ArrayList<>();
        for (HistoryItem historyItem : HistoryManager.getAll(this)) {
            SiteItem siteItem = new SiteItem();
            siteItem.name = extractSiteName(historyItem.url, historyItem.name);
            siteItem.url = historyItem.url;
            siteItem.icon = historyItem.icon;
            result.add(siteItem);
        }
        return result;
    }

    /**
     * Order is top, video, music, adult when enabled, bookmarks when history is non-empty, and
     * last one section with an empty title and no items. With adult off and no history that gives
     * four sections; with both present, six.
     */
    private List<Pair<String, List<SiteItem>>> buildSections() {
        List<Pair<String, List<SiteItem>>> result = new ArrayList<>();
        result.add(new Pair(getString(CommonStrings.topTitle), SiteSource.load("top")));
        result.add(new Pair(getString(CommonStrings.videoTitle), SiteSource.load("video")));
        result.add(new Pair(getString(CommonStrings.musicTitle), SiteSource.load("music")));
        if (isAdultContentEnabled()) {
            result.add(new Pair(getString(CommonStrings.adultTitle), SiteSource.load("adult")));
        }
        // loadSavedSites reads history again for the added list, so the size check and the shown
        // items come from separate reads.
        if (loadSavedSites().size() > 0) {
            result.add(new Pair(getString(CommonStrings.bookmarksTitle), loadSavedSites()));
        }
        result.add(new Pair("", new ArrayList()));
        return result;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(LayoutIds.addFavoriteSite);
        setTitleRes(CommonStrings.favoriteTitle);
        getToolbar().setNavigationIcon(DrawableIds.navBackIcon);
        initRecyclerView(b);
        // The tip appears only when the caller set the showSexTip extra to true and adult content
        // is enabled at creation; it is posted 500 ms later.
        if (getIntent().getBooleanExtra("showSexTip", false) && isAdultContentEnabled()) {
            AppUtils.postDelayed(() -> {
                showSexTipDialog();
            }, 500L);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow (home) goes back; the menu item opens SuggestSiteActivity.
        if (item.getItemId() == android.R.id.home) return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, SuggestSiteActivity.class));
        return true;
    }

    private boolean isAdultContentEnabled() {
        return AdultSettings.isEnabled();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.addFavorite, menu);
        return true;
    }
}
