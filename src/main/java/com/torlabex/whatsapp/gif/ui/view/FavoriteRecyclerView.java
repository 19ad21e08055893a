/*
 * Staggered grid of favorite GIFs that shows an empty view when it has no items. The constructor
 * registers a refresh runnable with RefreshScheduler under the GIF_DATA key, and
 * onDetachedFromWindow unregisters it. showData builds the FavoriteGifAdapter, wraps it for
 * headers and installs it; update then swaps the item list in place. refresh passes a new list to
 * AppUtils.runOnUiThread.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.widget.TenorStaggeredGridLayoutManager;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.HashSet;
import java.util.List;

import unnamed.GifChangeKeys;
import unnamed.HeaderRecyclerAdapter;
import unnamed.RefreshScheduler;
import unnamed.IndexedArgRunnable;
import unnamed.IndexedRunnable;
import unnamed.FavoriteGifAdapter;
import unnamed.AppUtils;

public class FavoriteRecyclerView extends RecyclerViewForEmpty {

    /**
     * Null until showData runs, so update needs showData to have run first.
     */
    public FavoriteGifAdapter mAdapter;
    public GifPackInfo mGifPackInfo;
    private Runnable mRefreshRunnable = new IndexedRunnable(this, 21);
    private TenorStaggeredGridLayoutManager mStaggeredGridLayoutManager = new TenorStaggeredGridLayoutManager();
    private HeaderRecyclerAdapter mSmartRecyclerAdapter;

    public FavoriteRecyclerView(Context context) {
        this(context, null);
    }

    public FavoriteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutManager(mStaggeredGridLayoutManager);

        RefreshScheduler.getInstance().register(getContext(), mRefreshRunnable, 1000, GifChangeKeys.GIF_DATA);
    }

    public final void refresh(List<GifItemInfo> gifItemInfoList) {
        AppUtils.runOnUiThread(new IndexedArgRunnable(28, this, gifItemInfoList));
    }

    @Override
    public FavoriteGifAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the register call in the constructor so the scheduler no longer holds this
        // view's runnable after detach.
        RefreshScheduler.getInstance().unregister(AppUtils.getAppContext(), mRefreshRunnable);
    }

    public void showData(GifPackInfo gifPackInfo) {
        mGifPackInfo = gifPackInfo;

        View emptyView = LayoutInflater.from(getContext()).inflate(com.mp4mp3.R.layout.gif_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.titleTV)).setText(R.string.empty_text);
        setEmptyView(emptyView);

        Context ctx = getContext();
        List<GifItemInfo> gifItemInfoList = mGifPackInfo.gifItemInfoList;
        FavoriteGifAdapter adapter = new FavoriteGifAdapter();
        adapter.selectedItems = new HashSet();
        adapter.context = ctx;
        adapter.items = gifItemInfoList;
        int wSpacing = ctx.getResources().getDimensionPixelOffset(R.dimen.gif_item_margin);
        String tag = AppUtils.TAG;
        // Width for two columns with three margins (left, middle, right). For example, a 1080 px
        // screen with a 12 px margin gives (1080 - 36) / 2 = 522 px. The field is static, so every
        // FavoriteGifAdapter uses it.
        FavoriteGifAdapter.itemWidth = (ctx.getResources().getDisplayMetrics().widthPixels - wSpacing * 3) / 2;
        mAdapter = adapter;
        // RecyclerView holds this header wrapper, while getAdapter returns the inner favorites
        // adapter.
        mSmartRecyclerAdapter = new HeaderRecyclerAdapter(mAdapter);
        setAdapter(mSmartRecyclerAdapter);
    }

    public void update(List<GifItemInfo> gifItemInfos) {
        mAdapter.items = gifItemInfos;
        mAdapter.notifyDataSetChanged();
    }
}
