/*
 * Stand-in for the chart library's dimension resources: the axis border thickness.
 */
package db;

public final class a_2 {
    public static final int a = com.mp4mp3.R.dimen.chart_axis_thickness;

    private a_2() {
    }
}
