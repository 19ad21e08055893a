package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header wrapper under the name the GIF lists use; see HeaderAdapter.
 */
public class HeaderRecyclerAdapter extends HeaderAdapter {
    public HeaderRecyclerAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
