/*
 * A chart category that also carries a genre id.
 */
package com.galvalia.music.charts.model;

public class TGenreCategory extends TChartCategory {
    public String genreId;
}
