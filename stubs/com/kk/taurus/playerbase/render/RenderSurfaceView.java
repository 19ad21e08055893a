// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): a SurfaceView.
package com.kk.taurus.playerbase.render;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

public class RenderSurfaceView extends SurfaceView implements IRender {
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public RenderSurfaceView(Context context) {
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
