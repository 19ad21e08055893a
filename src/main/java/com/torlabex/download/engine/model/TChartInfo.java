package com.torlabex.download.engine.model;

import java.io.Serializable;

/**
 * Base of the chart entries (tracks, albums, artists).
 */
public class TChartInfo implements Serializable {
}
