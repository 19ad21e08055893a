/*
 * Binds GifMainFragment's two ViewStubs and two plain views from the source view. The shadow uses
 * fragmentShadowView, a different id from the activity's activityShadowView. Each lookup throws if
 * its view is absent or, for the stubs, not a ViewStub. unbind clears all four fields and works
 * only once.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;

import wd.ViewIds;

import butterknife.internal.Utils;

public class GifMainFragment_ViewBinding implements Unbinder {
    private GifMainFragment target;

    public GifMainFragment_ViewBinding(GifMainFragment target, View source) {
        this.target = target;

        target.mGifContentViewStub = Utils.findRequiredViewAsType(source, ViewIds.gifContentViewStub, "field 'mGifContentViewStub'", ViewStub.class);
        target.mEmptyViewStub = Utils.findRequiredViewAsType(source, ViewIds.emptyViewStub, "field 'mEmptyViewStub'", ViewStub.class);
        target.mShadowView = Utils.findRequiredView(source, ViewIds.fragmentShadowView, "field 'mShadowView'");
        target.mLoadingVG = Utils.findRequiredView(source, ViewIds.loadingVG, "field 'mLoadingVG'");
    }

    /**
     * The stubs are cleared too, although after inflation they are no longer in the hierarchy;
     * this removes only the fragment's references.
     */
    @Override
    public void unbind() {
        GifMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGifContentViewStub = null;
        target.mEmptyViewStub = null;
        target.mShadowView = null;
        target.mLoadingVG = null;
    }
}
