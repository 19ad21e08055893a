/*
 * Shows a paged list of history videos from the browse endpoint. loadData(true) clears the paging
 * state and requests the "FEhistory" browse id. A call with refresh false continues from
 * pageInfo's continuation token. isLoading, pageInfo and hasMore are public state shared with
 * PageDataCallback (code 19), the load-more scroll listener and HistoryRefreshListener, all of
 * which receive this activity.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.mp4mp3.R;
import com.dalmelia.lib.logger.SLogger;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.HistoryParser;
import unnamed.HistoryRefreshListener;
import unnamed.HttpHelper;
import unnamed.LoadMoreScrollListener;
import unnamed.PageDataCallback;
import unnamed.ToolbarActivity;
import unnamed.VideoListAdapter;

public class YTHistoryActivity extends ToolbarActivity {

    public static final int defaultFlag;
    public RecyclerView recyclerView;
    public YTStatusView statusView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public VideoListAdapter adapter;
    /**
     * Set to true under the activity lock before each request. This class never sets it back to
     * false, so a later load can start only after it is reset somewhere other than loadData.
     */
    public boolean isLoading = false;
    public YTPageData.PageInfo pageInfo;
    public boolean hasMore = true;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_history);
        recyclerView = findViewById(R.id.recyclerview);
        statusView = findViewById(R.id.result_status_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        setTitle(R.string.play_history_1);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adapter = new VideoListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, llm, 5));

        loadData(true);

        statusView.setOnRetryListener(new HistoryRefreshListener(this));
        // The same listener type handles both the status view's retry and swipe-to-refresh.
        swipeRefreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
    }

    public final void loadData(boolean refresh) {
        // The reset runs before the busy check, so a refresh during an in-flight load clears the
        // paging state and shows loading but sends no new request.
        if (refresh) {
            hasMore = true;
            pageInfo = null;
            statusView.showLoading();
        }

        // Locking on the activity makes the check and the set of isLoading one step, so two
        // callers cannot both get past it.
        synchronized (this) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }

        SLogger.d("Start to load more data");
        YTPageData.PageInfo currentPage = pageInfo;
        PageDataCallback callback = new PageDataCallback(19, this, refresh);
        String browseUrl = YTApiEndpoints.BROWSE_URL;
        // A page that exists but has an empty continuation has nothing to follow it. onError is
        // called directly with code -1 and no request is sent.
        if (currentPage != null && TextUtils.isEmpty(currentPage.continuation)) {
            callback.onError(browseUrl, -1, "params is invalid");
            return;
        }
        HashMap body = new HashMap<>();
        // The first load sends {"browseId":"FEhistory"}. After a page whose continuation is "abc",
        // the next load sends {"continuation":"abc"}.
        if (currentPage == null) {
            body.put("browseId", "FEhistory");
        } else {
            body.put("continuation", currentPage.continuation);
        }
        HttpHelper.post(String.format(browseUrl, YTApiParams.get().getApiKey()), null, body, callback,
                new HistoryParser());
    }

}
