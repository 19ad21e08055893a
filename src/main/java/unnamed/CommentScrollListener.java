/*
 * Starts the comment dialog's next-page load during scrolling once the last visible row is within
 * the final three rows of the adapter.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of comments when the list nears its end.
 */
public class CommentScrollListener extends RecyclerView.OnScrollListener {
    private final CommentDialog dialog;
    private final LinearLayoutManager manager;
    private final Context context;

    public CommentScrollListener(CommentDialog dialog, LinearLayoutManager manager, Context context) {
        this.dialog = dialog;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 20 rows, a load starts when row 17 or later is visible. These checks repeat
        // loadComments' own guard, so scrolling during a fetch sends nothing.
        if (dialog.hasMore && !dialog.isLoading
                && manager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 3) {
            dialog.loadComments(context, false);
        }
    }
}
