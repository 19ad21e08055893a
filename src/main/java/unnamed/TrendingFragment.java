package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The trending feed (the explore page), more as the list scrolls.
 */
public class TrendingFragment extends Fragment {
    private VideoListAdapter adapter;
    private YTStatusView statusView;
    private YTPageData.PageInfo pageInfo;
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yt_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        statusView = view.findViewById(R.id.result_status_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new VideoListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!loading && pageInfo != null && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    load(false);
                }
            }
        });
        statusView.setOnRetryListener(() -> load(true));
        load(true);
        return view;
    }

    private void load(boolean refresh) {
        loading = true;
        if (refresh) {
            pageInfo = null;
            statusView.showLoading();
        }
        YTDataHelper.loadExplore(pageInfo, new YTReqListener<YTPageData>() {
            @Override
            public void onSuccess(YTPageData data) {
                loading = false;
                pageInfo = data.pageInfo;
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
                if (refresh) {
                    statusView.showError();
                }
            }
        });
    }
}
