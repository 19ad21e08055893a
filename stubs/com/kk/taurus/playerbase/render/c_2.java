// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the fork's second surface render.
package com.kk.taurus.playerbase.render;

import android.content.Context;

public class c_2 extends RenderSurfaceView {
    public c_2(Context context) {
        super(context);
    }
}
