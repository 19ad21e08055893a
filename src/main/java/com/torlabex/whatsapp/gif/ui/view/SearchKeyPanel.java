/*
 * Builds the search landing panel with two flow layouts of tappable keys: categories from the
 * cached tag list, and hot searches from a cached JSON string. Each section hides itself and its
 * title when nothing is cached. Building the hot section also starts a trending request. Its
 * callback is not given this panel, so the panel shows what was cached at construction time.
 * SearchKeyAdapter receives the panel itself, whose inflater and click listener are public fields.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.GsonBuilder;
import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.network.ApiClient;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.AppHelper;
import unnamed.OnTagClickedListener;
import unnamed.SearchKey;
import unnamed.SearchKeyAdapter;
import unnamed.TenorCache;
import unnamed.TrendingCacheCallback;

public class SearchKeyPanel extends LinearLayout {
    private static final int CATEGORY_MAX_COUNT = NPFog.d(16851167);
    public LayoutInflater mLayoutInflater;
    public OnTagClickedListener mOnTagClickedListener;

    public SearchKeyPanel(Context context) {
        this(context, null);
    }

    public SearchKeyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(NPFog.d(2114789844), this);
        mLayoutInflater = LayoutInflater.from(context);
        initCategorySearchView();
        initHotSearchView();
    }

    private void initCategorySearchView() {
        TagFlowLayout flowLayout = findViewById(R.id.categorySearchFlowLayout);
        List<Tag> tagList = TenorCache.loadTags();
        // Categories are capped at the first 50 tags, so 80 cached tags yield 50 keys. Each key
        // pairs the tag's display name with its search term.
        if (tagList != null && tagList.size() > 0) {
            List<SearchKey> categoryList = new ArrayList<>();
            for (int i = 0; i < Math.min(50, tagList.size()); ++i) {
                categoryList.add(new SearchKey(tagList.get(i).getName(),  tagList.get(i).getSearchTerm()));
            }
            initTagFlowLayout(flowLayout, categoryList);
        } else {
            flowLayout.setVisibility(GONE);
            findViewById(R.id.categoryTitleTV).setVisibility(GONE);
        }
    }

    private void initHotSearchView() {
        TagFlowLayout hotFlowLayout = findViewById(NPFog.d(2114462537));
        List<String> gifHotList = new ArrayList<>();
        List<SearchKey> gifHotSearchList = new ArrayList<>();
        String cachedHotData = TenorCache.getString("key_trending_search");
        // The cached value is parsed as a JSON array into a raw ArrayList. An empty or missing
        // string leaves the hot list empty.
        if (!TextUtils.isEmpty(cachedHotData)) {
            List<String> tags = new GsonBuilder().create().fromJson(cachedHotData, ArrayList.class);
            if (tags != null) {
                gifHotList.addAll(tags);
            }
        }

        // Requests 15 trending terms through a callback built without a reference to this panel.
        // The hot list below is filled only from the cache read above.
        ApiClient.getInstance(AppHelper.getAppContext())
                .getTrending(ApiClient.getServiceIds(AppHelper.getAppContext()), 15)
                .enqueue(new TrendingCacheCallback(0));

        // Hot keys use the same text for display and for the query.
        for (String tag : gifHotList) {
            gifHotSearchList.add(new SearchKey(tag, tag));
        }
        if (gifHotList.size() > 0) {
            initTagFlowLayout(hotFlowLayout, gifHotSearchList);
        } else {
            hotFlowLayout.setVisibility(GONE);
            findViewById(R.id.hotTitleTV).setVisibility(GONE);
        }
    }

    /**
     * Each flow layout gets its own adapter holding this panel and its key list.
     */
    private void initTagFlowLayout(TagFlowLayout flowLayout, List<SearchKey> dataList) {
        flowLayout.setAdapter(new SearchKeyAdapter(this, dataList));
    }

    public void setOnTagClickedListener(OnTagClickedListener listener) {
        mOnTagClickedListener = listener;
    }

}
