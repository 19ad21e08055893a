// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): a view that the video is
// drawn into.
package com.kk.taurus.playerbase.render;

import android.view.View;

public interface IRender {
    View getRenderView();

    void updateAspectRatio(AspectRatio aspectRatio);
}
