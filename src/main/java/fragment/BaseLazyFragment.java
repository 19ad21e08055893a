package fragment;

/**
 * A lazy search page ({@link base.BaseFragment} hooks onLazyLoad/onInvisible) that the search
 * panel holds among its ui.BaseFragment pages and hands each query.
 */
public class BaseLazyFragment extends ui.BaseFragment {
    /** A new query for this page; pages that search override it. */
    public void setQuery(String query) {
    }
}
