package com.galvalia.app.youtube.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged YouTube list, with what is needed to ask for the next page.
 */
public class YTPageData implements Serializable {
    public List items = new ArrayList();
    /**
     * Null when there is no next page.
     */
    public PageInfo pageInfo;

    /**
     * A next page is asked for by its continuation token, or a first page by browseId and params.
     */
    public static class PageInfo implements Serializable {
        public String continuation;
        public String browseId;
        public String params;
    }
}
