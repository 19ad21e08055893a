/*
 * Detail screen for one GIF: a header with the large GIF, share count, tags and action buttons,
 * followed by a staggered grid of related or trending GIFs loaded page by page. loadData stores
 * the Result, renders the header, requests the first page and sets the buttons. Search callbacks
 * come back into onReceiveSearchResultsSucceed or onReceiveSearchResultsFailed, which append
 * results or just hide the loading view. mNextPageId carries the paging token from one request to
 * the next. The Context is held weakly, and a successful page that arrives after it is gone is
 * dropped.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.widget.TenorStaggeredGridLayoutManager;
import com.torlabex.whatsapp.sticker.api.IStickerService;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.BaseError;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.widget.VelocityRecyclerView;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import np.NPFog;

import unnamed.RefUtils;
import unnamed.IndexedScrollListener;
import unnamed.PrefUtils;
import unnamed.HeaderRecyclerAdapter;
import unnamed.IndexedGifClickListener;
import unnamed.RelatedGifAdapter;
import unnamed.GiphyApi;
import unnamed.IndexedErrorCallback;
import unnamed.IndexedResponseCallback;
import unnamed.GifShareHelper;
import unnamed.IndexedClickListener;
import unnamed.WhatsAppUtils;
import unnamed.IndexedSearchCallback;
import unnamed.AppUtils;
import unnamed.ServiceManager;

public class GifDetailRecyclerView extends VelocityRecyclerView {
    private static final int SEARCH_BATCH_SIZE = NPFog.d(16851199);

    public Result mResult;
    public TenorStaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Cleared in onReceiveSearchResultsSucceed once a page has been appended.
     */
    public boolean mIsLoadingMore;
    private RelatedGifAdapter mAdapter;
    private GifView gifView;
    private HeaderRecyclerAdapter mSmartRecyclerAdapter;
    private final WeakReference<Context> mWeakRef;
    private View mHeaderView;
    private View mLoadingView;
    private TextView mTitleTV;
    private TextView mShareCountTV;
    private GifItemTagRecyclerView mGifItemTagRecyclerView;
    /**
     * Paging token. An empty string asks for the first page, each successful response stores its
     * next token here, and "0" stops loadRelateData from asking again.
     */
    private String mNextPageId = "";

    public GifDetailRecyclerView(Context context) {
        this(context, null);
    }

    public GifDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A weak reference so pending network callbacks do not keep the context alive; hasRef
        // checks it before results are applied.
        mWeakRef = new WeakReference<>(context);
        List<Result> results = new ArrayList<>();
        mAdapter = new RelatedGifAdapter(context, results);
        mStaggeredGridLayoutManager = new TenorStaggeredGridLayoutManager();
        setLayoutManager(mStaggeredGridLayoutManager);
        // The wrapper lets the detail header sit above the related grid as a header view.
        mSmartRecyclerAdapter = new HeaderRecyclerAdapter(mAdapter);
        setAdapter(mSmartRecyclerAdapter);

        addOnScrollListener(new IndexedScrollListener(this, 6));

        // Inflated with a null parent, so the header adapter decides its placement when it is
        // added below.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.gif_detail_header, null);
        initHeaderView(mHeaderView);
        // Added after initHeaderView so every header child view is already looked up and wired.
        mSmartRecyclerAdapter.addHeaderView(mHeaderView);
    }

    // Static entry points used by the header click listeners.
    public static void callShareGif(GifDetailRecyclerView recyclerView, View view) {
        recyclerView.shareGif(view);
    }

    public static void callEditSticker(GifDetailRecyclerView recyclerView, View view) {
        recyclerView.editSticker(view);
    }

    public static void callCreateAnimate(GifDetailRecyclerView recyclerView, View view) {
        recyclerView.createAnimate(view);
    }

    /**
     * Groups digits by locale, for example 12345 becomes "12,345"; any exception falls back to the
     * plain digits "12345".
     */
    public static String formatString(int value) {
        try {
            return NumberFormat.getNumberInstance().format(value);
        } catch (Exception ex) {
            return String.valueOf(value);
        }
    }

    private void initHeaderView(View headerView) {
        mLoadingView = headerView.findViewById(R.id.loadingPB);
        mShareCountTV = headerView.findViewById(R.id.shareCountTV);
        mGifItemTagRecyclerView = headerView.findViewById(R.id.tagRecyclerView);
        mTitleTV = headerView.findViewById(NPFog.d(2114463505));
        gifView = headerView.findViewById(R.id.gifView);
        gifView.setGifClickListener(new IndexedGifClickListener(this, 13));
        // First pass uses false; loadData calls this again with the caller's real edit flag.
        updateActionBtnStatus(false);
    }

    private void jumpEditActivity() {
        Intent intent = new Intent();
        intent.setAction("com.torlabex.whatsapp.sticker.ui.EditStickerActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        // Forwards the hosting screen's intent extras to the edit screen. The view's context must
        // be an Activity, or this cast throws.
        intent.putExtras(((Activity) getContext()).getIntent());
        intent.setPackage(AppUtils.getAppContext().getPackageName());
        getContext().startActivity(intent);
    }

    private void updateActionBtnStatus(boolean isForEdit) {
        int shareViewId = NPFog.d(2114463254);
        // Share shows only when WhatsAppUtils reports no support; add shows only when supported
        // and not editing; edit shows only when editing. For example, supported with isForEdit
        // true leaves only edit visible.
        mHeaderView.findViewById(shareViewId).setVisibility(WhatsAppUtils.isWhatsAppSupported() ? View.GONE : View.VISIBLE);
        mHeaderView.findViewById(shareViewId).setOnClickListener(new IndexedClickListener(this, 0));
        mHeaderView.findViewById(R.id.add2WhatsAppView).setVisibility(WhatsAppUtils.isWhatsAppSupported() && !isForEdit ? View.VISIBLE : View.GONE);
        mHeaderView.findViewById(R.id.editView).setVisibility(isForEdit ? View.VISIBLE : View.GONE);
        mHeaderView.findViewById(R.id.editView).setOnClickListener(new IndexedClickListener(this, 1));

        if (WhatsAppUtils.isWhatsAppSupported()) {
            TextView actionTV = mHeaderView.findViewById(R.id.actionTV);
            // The label nests two strings: add_to_pack is filled with the sticker service's
            // current pack name, and that text is inserted into add_to_whatsapp.
            actionTV.setText(getContext().getString(R.string.add_to_whatsapp, getContext().getString(R.string.add_to_pack, ((IStickerService) ServiceManager.getService(Framework.ServiceType.STICKER)).getCurrentPackName())));
            mHeaderView.findViewById(R.id.add2WhatsAppView).setOnClickListener(new IndexedClickListener(this, 2));
        }
    }

    private void shareGif(View view) {
        GifShareHelper.share(getContext(), mResult);
    }

    private void editSticker(View view) {
        jumpEditActivity();
    }

    private void createAnimate(View view) {
        ((IStickerService) ServiceManager.getService(Framework.ServiceType.STICKER)).createAnimateItem(mResult);
    }

    /**
     * mResult must be set first, because render and loadRelateData both read it.
     */
    public void loadData(Result result, boolean isForEdit) {
        mResult = result;
        render();
        loadRelateData();
        updateActionBtnStatus(isForEdit);
    }

    public final void loadRelateData() {
        // "0" ends paging; the empty initial token still requests the first page.
        if ("0".equals(mNextPageId)) {
            return;
        }
        // Results flagged isFromLocal get the trending feed under the hot-GIF title; others get
        // related GIFs. Both request 18 items per page.
        if (!mResult.isFromLocal) {
            mTitleTV.setText(R.string.related_gifs);
            searchRelated(18, mNextPageId);
        } else {
            mTitleTV.setText(R.string.hot_gif_title);
            searchTrending(18, mNextPageId);
        }
    }

    public final void onReceiveSearchResultsFailed(BaseError error) {
        mLoadingView.setVisibility(View.GONE);
        // A null error is not logged; the loading view is hidden either way.
        if (error != null) {
            SLogger.wu("[GIF]load relate gif error", "error", error.getMessage());
        }
    }

    public final void onReceiveSearchResultsSucceed(List<Result> data, String next) {
        // If the context has been collected, the page is dropped and the paging token and loading
        // flag stay as they were.
        if (!hasRef()) {
            return;
        }
        // The token is stored before appending, so the next loadRelateData call asks for the
        // following page.
        mNextPageId = next;
        mAdapter.appendData(data, false);
        mIsLoadingMore = false;
        mLoadingView.setVisibility(View.GONE);
        SLogger.d("load relate gif complete, size:" + data.size());
    }

    private void render() {
        int wSpacing = getResources().getDimensionPixelOffset(com.mp4mp3.R.dimen.gif_item_margin);
        // The header GIF spans the screen minus one margin on each side, for example 1080 - 2 × 12
        // = 1056 px.
        int gifWidth = AppUtils.getScreenWidth(getContext()) - wSpacing * 2;
        gifView.render(mResult, 0, gifWidth, true, true);

        int shared = mResult.getShares();
        // The count shows only above 100, for example 250 shows "250"; 100 or fewer hides the
        // view.
        if (shared > 100) {
            mShareCountTV.setText(formatString(mResult.getShares()));
        } else {
            mShareCountTV.setVisibility(View.GONE);
        }

        List<String> tags = mResult.getTags();
        // Null or empty tags leave the tag row untouched.
        if (tags != null && tags.size() > 0) {
            mGifItemTagRecyclerView.update(tags);
            mGifItemTagRecyclerView.setVisibility(VISIBLE);
        }
    }

    private void searchRelated(int limit, String next) {
        // Giphy results use Giphy's related endpoint, which ignores limit and next; all others go
        // to Tenor with both.
        if ("giphy".equals(mResult.sourceType)) {
            searchRelatedFromGiphy();
        } else {
            searchRelatedFromTenor(limit, next);
        }
    }

    private void searchRelatedFromGiphy() {
        String giphyId = mResult.id;
        IndexedResponseCallback okCallback = new IndexedResponseCallback(this, 15);

        HashMap params = new HashMap<>();
        params.put("api_key", GiphyApi.getApiKey());
        params.put("gif_id", giphyId);
        params.put("rating", GiphyApi.getRating());
        params.put("bundle", "sticker_layering");

        String relatedUrl = GiphyApi.getBaseUrl() + "/v1/gifs/related";
        GiphyApi.get(relatedUrl, params, okCallback, new IndexedErrorCallback(17));
    }

    private void searchRelatedFromTenor(int limit, String next) {
        ApiClient.getInstance(AppUtils.getAppContext()).getRelatedGifs(ApiClient.getServiceIds(AppUtils.getAppContext()), mResult.getId(), limit, next)
                .enqueue(new IndexedSearchCallback(this, 0));
    }

    private void searchTrending(int limit, String next) {
        // Trending quality and size come from preferences, defaulting to "medium" and "all".
        ApiClient.getInstance(AppUtils.getAppContext()).getTrending(ApiClient.getServiceIds(AppUtils.getAppContext()), limit, next, null, PrefUtils.getString("key_quality", "medium"), PrefUtils.getString("key_size", "all"))
                .enqueue(new IndexedSearchCallback(this, 1));
    }

    public Context getRef() {
        return mWeakRef.get();
    }

    public Object getRefObject() {
        return getRef();
    }

    public WeakReference<Context> getWeakRef() {
        return mWeakRef;
    }

    public boolean hasRef() {
        return RefUtils.isAlive(mWeakRef);
    }
}
