package paging;

import java.util.List;

/**
 * One page of a listing, and whether more pages follow.
 */
public class PagedResult<T> {
    public List<T> items;
    public boolean hasMore;

    public PagedResult(List<T> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
