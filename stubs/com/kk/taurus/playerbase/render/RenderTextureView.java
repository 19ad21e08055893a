// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): a TextureView.
package com.kk.taurus.playerbase.render;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class RenderTextureView extends TextureView implements IRender {
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public RenderTextureView(Context context) {
        super(context);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) {
        // Only stored; no measuring here sizes the view by it.
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }
}
