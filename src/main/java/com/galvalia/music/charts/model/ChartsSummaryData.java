/*
 * Holds the summary entries of several charts together with their update time.
 */
package com.galvalia.music.charts.model;

import java.util.List;

public class ChartsSummaryData {
    public List<ChartsSummaryItem> items;
    public String updateTime;
}
