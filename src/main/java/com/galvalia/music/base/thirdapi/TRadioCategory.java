package com.galvalia.music.base.thirdapi;

import java.io.Serializable;
import java.util.List;

/**
 * A radio genre and its stations.
 */
public class TRadioCategory implements Serializable {
    public String id;
    public String title;
    public List<TRadioInfo> tRadioInfoList;
}
