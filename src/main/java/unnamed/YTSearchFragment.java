/*
 * Shows paged search results in a list and loads the next page as the user nears its end. search
 * stores the query and starts a fresh load, or parks the query in pendingQuery until onCreateView
 * has built the views; onViewCreated then replays it. load hands the current page cursor to
 * request, which subclasses may override. Replies for a query that has since changed, or that
 * arrive after the view is gone, are dropped. A failed first page shows the error state and tells
 * the enclosing YTSearchResultPanel, if there is one.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.view.YTSearchResultPanel;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The YouTube page of the search results: videos, playlists and channels, more as the list
 * scrolls. If the first search fails, the panel falls back to its web page.
 */
public class YTSearchFragment extends Fragment implements SearchableFragment {
    protected RecyclerView recyclerView;
    protected YTStatusView statusView;
    protected VideoListAdapter adapter;
    private String query;
    private String pendingQuery;
    /**
     * Cursor for the next page, taken from the last reply; it is null before the first page and
     * after a refresh, and the scroll listener loads nothing while it is null.
     */
    private YTPageData.PageInfo pageInfo;
    /**
     * True while a request is out, so scrolling does not start a second request alongside it.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yt_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        statusView = view.findViewById(R.id.result_status_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Loads more once the last visible row is within three of the end: with 20 items,
                // reaching position 17 triggers the load.
                if (!loading && pageInfo != null && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    load(false);
                }
            }
        });
        // Retry starts over from the first page.
        statusView.setOnRetryListener(() -> load(true));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingQuery != null) {
            String q = pendingQuery;
            pendingQuery = null;
            search(q, false);
        }
    }

    /**
     * An automatic search (on showing the page) skips a query already shown.
     */
    @Override
    public void search(String query, boolean autoSearch) {
        if (TextUtils.isEmpty(query) || (autoSearch && query.equals(this.query))) {
            return;
        }
        // statusView stays null until onCreateView runs, so until then the query waits in
        // pendingQuery.
        if (statusView == null) {
            pendingQuery = query;
            return;
        }
        this.query = query;
        load(true);
    }

    /**
     * Asks for a page of results; subclasses search other kinds.
     */
    protected void request(String query, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.searchWithClientHeaders(query, "", pageInfo, listener);
    }

    void load(boolean refresh) {
        loading = true;
        if (refresh) {
            pageInfo = null;
            statusView.showLoading();
        }
        // Captured so a reply can be checked against the query that is current when the reply
        // arrives.
        final String q = query;
        request(q, pageInfo, new YTReqListener<YTPageData>() {
            @Override
            public void onSuccess(YTPageData data) {
                loading = false;
                // A reply for an older query, or one for a fragment whose view is gone, changes
                // nothing on screen.
                if (!TextUtils.equals(q, query) || getView() == null) {
                    return;
                }
                pageInfo = data.pageInfo;
                // A refresh replaces the list; a later page is appended to a copy of the current
                // items.
                List items = refresh ? new ArrayList<>() : new ArrayList<>(adapter.items);
                items.addAll(data.items);
                adapter.items = items;
                adapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    statusView.showEmpty();
                } else {
                    statusView.dismiss();
                }
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                loading = false;
                // Only a failed first page shows the error. A failed later page stays silent, and
                // because loading is cleared, further scrolling asks for it again.
                if (getView() == null || !refresh) {
                    return;
                }
                statusView.showError();
                onSearchError();
            }
        });
    }

    /**
     * A failed YouTube search hands the results over to the web page.
     */
    protected void onSearchError() {
        ViewParent parent = getView() == null ? null : getView().getParent();
        // Walks up the view tree to the nearest YTSearchResultPanel; without one, the error goes
        // no further.
        while (parent != null && !(parent instanceof YTSearchResultPanel)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((YTSearchResultPanel) parent).onYTSearchError();
        }
    }
}
