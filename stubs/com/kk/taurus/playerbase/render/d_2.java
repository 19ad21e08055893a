// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the fork's third surface render.
package com.kk.taurus.playerbase.render;

import android.content.Context;

public class d_2 extends RenderSurfaceView {
    public d_2(Context context) {
        super(context);
    }
}
