/*
 * Pages through a video's comments into the dialog's list. loadComments fetches one continuation
 * page at a time, keeps the next page's token in nextPage and appends the page's comments to the
 * adapter. The isLoading and hasMore flags guard against repeated calls, so the scroll and retry
 * listeners can call it freely. A reset call has to come first, because only it builds nextPage
 * from the item's comment token. The host must set ytItem, adapter and statusView before that
 * call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTComment;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a video, a page at a time from its comment token. The host binds the views.
 */
public class CommentDialog extends Dialog {
    public boolean isLoading;
    public boolean hasMore;
    public YTItem ytItem;
    public RecyclerView recyclerView;
    public YTStatusView statusView;
    public ImageView avatarIV;
    public View inputView;
    public View closeView;
    public CommentAdapter adapter;
    private YTPageData.PageInfo nextPage;

    public CommentDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
    }

    /**
     * reset starts again from the video's comment token.
     */
    public void loadComments(Context context, boolean reset) {
        // Skips while a request is running, and skips a non-reset call when the last page had no
        // next page. hasMore starts false, so the first load has to be a reset.
        if (isLoading || (!reset && !hasMore)) {
            return;
        }
        isLoading = true;
        if (reset) {
            nextPage = new YTPageData.PageInfo();
            nextPage.continuation = ytItem.action.commentToken;
            statusView.showLoading();
        }
        YTDataHelper.loadContinuationPage(nextPage, new YTReqListener<YTPageData>() {
            @Override
            public void onSuccess(YTPageData data) {
                isLoading = false;
                // A null pageInfo marks the last page: it turns hasMore off and stops further
                // non-reset loads.
                nextPage = data.pageInfo;
                hasMore = nextPage != null;
                List<YTComment> comments = new ArrayList<>();
                // Only YTComment entries are kept; any other kind of item in the page is dropped.
                for (Object item : data.items) {
                    if (item instanceof YTComment) {
                        comments.add((YTComment) item);
                    }
                }
                // Old rows are cleared only once the reset page has arrived, so a failed reset
                // leaves the list as it was.
                if (reset) {
                    adapter.items.clear();
                }
                adapter.items.addAll(comments);
                adapter.notifyDataSetChanged();
                if (adapter.items.isEmpty()) {
                    statusView.showEmpty();
                } else {
                    statusView.dismiss();
                }
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                isLoading = false;
                // A failed follow-up page shows nothing. hasMore and nextPage are unchanged, so
                // the next scroll near the end asks for the same page again.
                if (reset) {
                    statusView.showError();
                }
            }
        });
    }
}
