package com.torlabex.whatsapp.gif.ui;

/**
 * The base of the GIF and sticker search result pages. search sets the query and loads its first
 * page; the page reports to the listener when a load completes or fails, with its result count.
 */
public abstract class BaseSearchFragment extends base.BaseFragment {
    /** The query the results are for. */
    protected String query;
    protected OnSearchListener listener;
    private boolean mLoadPending;

    public interface OnSearchListener {
        void onSearchComplete(int resultCount);

        void onSearchError(int resultCount);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    /** Shows the results for this query, from the first page; a page not yet resumed loads on resume. */
    public void search(String query) {
        this.query = query;
        if (isResumed()) {
            loadData(true);
        } else {
            mLoadPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadPending) {
            mLoadPending = false;
            loadData(true);
        }
    }

    /** Loads results for this query: from the first page if init, else the next page. */
    protected void loadMore(String query, boolean init) {
        this.query = query;
        loadData(init);
    }

    /** Loads a page of results for the query: the first one if init, else the next one. */
    protected abstract void loadData(boolean init);

    public abstract int getResultCount();
}
