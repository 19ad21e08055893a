// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the fork's second surface render.
package com.kk.taurus.playerbase.render;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

public class c_2 extends SurfaceView implements IRender {
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public c_2(Context context) {
        super(context);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }
}
