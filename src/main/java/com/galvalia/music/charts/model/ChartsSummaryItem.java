/*
 * Groups the items of one chart under its chart type string.
 */
package com.galvalia.music.charts.model;

import java.util.List;

public class ChartsSummaryItem<T> {
    public String chartType;
    public List<T> items;
}
