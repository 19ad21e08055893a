package com.torlabex.whatsapp.gif.ui.view;

import com.torlabex.whatsapp.gif.ui.BaseSearchFragment;

/**
 * Turns a result tab's load outcome into the result view's load status (see
 * unnamed.OnLoadStatusListener): results shown, nothing found, or failed with nothing shown.
 */
class TabLoadStatusListener implements BaseSearchFragment.OnSearchListener {
    private final SearchResultView view;

    TabLoadStatusListener(SearchResultView view) {
        this.view = view;
    }

    @Override
    public void onSearchComplete(int resultCount) {
        notifyStatus(resultCount > 0 ? 2 : 1);
    }

    @Override
    public void onSearchError(int resultCount) {
        notifyStatus(resultCount > 0 ? 2 : 0);
    }

    private void notifyStatus(int status) {
        if (view.mOnLoadStatusListener != null) {
            view.mOnLoadStatusListener.onLoadStatusChanged(status);
        }
    }
}
