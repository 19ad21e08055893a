package com.galvalia.app.youtube.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of search filters, e.g. "Upload date" with its choices; params is what a choice sends.
 */
public class YTSearchGroupFilter implements Serializable {
    public String name;
    public List<YTSearchFilterItem> items = new ArrayList<>();

    public static class YTSearchFilterItem implements Serializable {
        public String name;
        public String params;
        public boolean isSelected;
        public boolean isDisabled;
    }
}
