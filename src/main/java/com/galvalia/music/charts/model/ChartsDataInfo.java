/*
 * Holds one chart's items with its like count, date and playlist id.
 */
package com.galvalia.music.charts.model;

import java.util.List;

public class ChartsDataInfo<T> {
    public List<T> items;
    public int likeCount;
    public String chartDate;
    public String playlistId;
}
