package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The header wrapper under this package's name; see unnamed.HeaderAdapter. */
public class WrapperAdapter extends unnamed.HeaderAdapter {
    public WrapperAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
