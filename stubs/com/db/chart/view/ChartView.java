/*
 * Stand-in for the chart view of the chart library that the app's com.db.chart code was written
 * against (not served by a registry). It holds the data sets and the label paint that
 * AxisController reads; it draws nothing itself.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import xa.d_2;

public abstract class ChartView extends View {
    /** The chart's data sets. */
    public final ArrayList<d_2> data = new ArrayList<>();
    public final Style style = new Style();

    public ChartView(Context context) {
        super(context);
    }

    public static class Style {
        /** The label paint. */
        public final Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
