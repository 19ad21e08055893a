/*
 * Wires the sticker set detail screen. The constructor looks up each required view in source,
 * stores it in the target's fields, and attaches debounced click handlers that call the target's
 * add-to-WhatsApp, publish and delete methods. The three clickable views are also kept here so
 * unbind() can remove their listeners after clearing the target's fields. unbind() may run only
 * once; a second call throws.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlabex.whatsapp.stickers.ui.view.TStickerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.AppIds;

/**
 * Binds the sticker set screen's views and its delete, publish and add buttons; unbind() undoes
 * this once.
 */
public class TStickerSetDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated unbind is detected.
     */
    private TStickerSetDetailActivity target;

    /**
     * Kept only to drop its listener in unbind(); the target has no field for the delete button.
     */
    private View deleteBtnView;

    private View releaseBtnView;

    private View addWAPanelView;

    public TStickerSetDetailActivity_ViewBinding(final TStickerSetDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws with a message naming the quoted field or method if the
        // view is missing, or, for the AsType calls, of the wrong class, so a layout mismatch
        // shows up at bind time.
        target.mTrayStickerView = Utils.findRequiredViewAsType(source, AppIds.trayStickerView, "field 'mTrayStickerView'", TStickerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, AppIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPackNameTV = Utils.findRequiredViewAsType(source, AppIds.packNameTV, "field 'mPackNameTV'", TextView.class);
        target.mPublisherTV = Utils.findRequiredViewAsType(source, AppIds.publisherTV, "field 'mPublisherTV'", TextView.class);
        target.mCountTV = Utils.findRequiredViewAsType(source, AppIds.countTV, "field 'mCountTV'", TextView.class);
        target.mAddStatusTV = Utils.findRequiredViewAsType(source, AppIds.addStatusTV, "field 'mAddStatusTV'", TextView.class);
        view = Utils.findRequiredView(source, AppIds.addWAPanel, "field 'mAddWAPanel' and method 'addToWhatsAppBtnClicked'");
        target.mAddWAPanel = view;
        addWAPanelView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a
        // quick double tap calls addToWhatsAppBtnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addToWhatsAppBtnClicked();
            }
        });
        target.mReviewPanel = Utils.findRequiredView(source, AppIds.reviewPanel, "field 'mReviewPanel'");
        view = Utils.findRequiredView(source, AppIds.releaseBtn, "field 'mReleaseBtn' and method 'onPublishBtnClicked'");
        target.mReleaseBtn = view;
        releaseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPublishBtnClicked();
            }
        });
        // The delete button binds only a click method, with no field on the target.
        view = Utils.findRequiredView(source, AppIds.deleteBtn, "method 'onDeleteBtnClicked'");
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TStickerSetDetailActivity target = this.target;
        // The target is copied to a local first, so its fields can still be cleared after the
        // marker field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrayStickerView = null;
        target.mRecyclerView = null;
        target.mPackNameTV = null;
        target.mPublisherTV = null;
        target.mCountTV = null;
        target.mAddStatusTV = null;
        target.mAddWAPanel = null;
        target.mReviewPanel = null;
        target.mReleaseBtn = null;

        // The listeners capture the target, so removing them stops the views from keeping the
        // activity reachable.
        addWAPanelView.setOnClickListener(null);
        addWAPanelView = null;
        releaseBtnView.setOnClickListener(null);
        releaseBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
    }
}
