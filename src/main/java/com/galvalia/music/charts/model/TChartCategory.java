/*
 * A serializable chart category. getTitle falls back to the ChartDataSource title for its
 * chartType when name is empty.
 */
package com.galvalia.music.charts.model;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.ChartDataSource;

public class TChartCategory implements Serializable {
    public String name;
    public String artworkUrl;
    public String chartType;
    public String local;
    public boolean isMusicVideo;

    public String getTitle() {
        return TextUtils.isEmpty(name) ? ChartDataSource.forType(chartType).getTitle() : name;
    }
}
