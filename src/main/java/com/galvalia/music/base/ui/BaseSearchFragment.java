package com.galvalia.music.base.ui;

import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

import model.SearchResultCache;

/**
 * The base of the music search result pages. The host screen (a {@link Host}) holds the keyword,
 * the progress bar and the result caches that all pages share; each page searches the keyword.
 */
public abstract class BaseSearchFragment extends base.BaseFragment {
    /** What the search screen gives its result pages. */
    public interface Host {
        String getKeyword();

        void showProgressBar();

        void hideProgressBar();

        List<TSongInfo> getSongCache(String category);

        void putSongCache(String category, List<TSongInfo> cache);

        SearchResultCache getCache(String category);

        void putCache(String category, SearchResultCache cache);
    }

    /** Songs found earlier, by query. */
    public interface SongSource {
        List<TSongInfo> queryLocal(String query);

        void cacheSongs(String query, List<TSongInfo> songs);
    }

    public abstract void search(String query);

    private Host getSearchHost() {
        return getActivity() instanceof Host ? (Host) getActivity() : null;
    }

    /** The keyword in the host's search box now; empty without a host. */
    public String getQuery() {
        Host host = getSearchHost();
        return host == null ? "" : host.getKeyword();
    }

    public void showLoading() {
        Host host = getSearchHost();
        if (host != null) {
            host.showProgressBar();
        }
    }

    /** Ends a load: called with true when results were shown, false when the load failed. */
    public void setLoading(boolean loaded) {
        Host host = getSearchHost();
        if (host != null) {
            host.hideProgressBar();
        }
    }

    /** The online search response cached for the query, or null. */
    public SearchResultCache getCachedResult(String query) {
        Host host = getSearchHost();
        return host == null ? null : host.getCache(query);
    }

    public void cacheResult(String query, SearchResultCache result) {
        Host host = getSearchHost();
        if (host != null) {
            host.putCache(query, result);
        }
    }

    /** The host's song cache, or null without a host. */
    public SongSource getSongSource() {
        Host host = getSearchHost();
        if (host == null) {
            return null;
        }
        return new SongSource() {
            @Override
            public List<TSongInfo> queryLocal(String query) {
                return host.getSongCache(query);
            }

            @Override
            public void cacheSongs(String query, List<TSongInfo> songs) {
                host.putSongCache(query, songs);
            }
        };
    }
}
