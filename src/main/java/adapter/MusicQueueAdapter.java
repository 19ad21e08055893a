/*
 * Binds the play queue to rows that can be tapped, dragged and swiped through the advanced
 * RecyclerView library. A tap passes the song to the select listener. A drag reorders the
 * adapter's list and then pushes a copy of the whole list to PlayQueueManager; a finished left or
 * right swipe removes the song from the list and from the manager's queues and reports the new
 * count. After setItems the list is a private copy, while the constructor keeps the caller's list
 * as given.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.view.PlayQueueView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue's rows: a tap plays the song, a long-press drag moves it and a side swipe takes it
 * out of the queue. The queue follows each move and removal.
 */
public class MusicQueueAdapter extends RecyclerView.Adapter<MusicQueueAdapter.QueueViewHolder>
        implements DraggableItemAdapter<MusicQueueAdapter.QueueViewHolder>, SwipeableItemAdapter<MusicQueueAdapter.QueueViewHolder> {

    public interface CountListener {
        void onCountChanged(int count);
    }

    private final Context context;
    private List<MusicItemInfo> items;
    private CountListener countListener;
    private PlayQueueView.OnSelectListener selectListener;

    public MusicQueueAdapter(Context context, List<MusicItemInfo> items) {
        this.context = context;
        this.items = items;
        // Stable ids let the drag and swipe wrappers follow a row while it moves; getItemId
        // supplies them.
        setHasStableIds(true);
    }

    public void setItems(List<MusicItemInfo> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<MusicItemInfo> getItems() {
        return items;
    }

    public void setCountListener(CountListener listener) {
        countListener = listener;
    }

    public void setSelectListener(PlayQueueView.OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the song object's identity hash, so a row keeps its id as it moves, and two
        // distinct objects for the same song get separate ids.
        return System.identityHashCode(items.get(position));
    }

    @NonNull
    @Override
    public QueueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QueueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_queue, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QueueViewHolder holder, int position) {
        MusicItemInfo item = items.get(position);
        holder.titleTV.setText(item.getTrack());
        holder.artistTV.setText(item.getArtist());
        holder.itemView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull QueueViewHolder holder, int position, int x, int y) {
        // Any row may be dragged, from anywhere on it.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull QueueViewHolder holder, int position) {
        // Null sets no range, so a row may be dropped at any position.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A move is a remove then an insert: moving 0 to 2 in [A, B, C, D] gives [B, C, A, D].
        items.add(toPosition, items.remove(fromPosition));
        // The manager gets a copy of the whole new order after each move step, so later edits to
        // this list reach it only through such calls.
        PlayQueueManager.getInstance().setQueueItems(new ArrayList<>(items));
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // A full redraw at drag start and end lets every row rebind at its current position.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public int onGetSwipeReactionType(@NonNull QueueViewHolder holder, int position, int x, int y) {
        // Rows may be swiped away in either horizontal direction.
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public void onSwipeItemStarted(@NonNull QueueViewHolder holder, int position) {
    }

    @Override
    public void onSetSwipeBackground(@NonNull QueueViewHolder holder, int position, int type) {
    }

    @Override
    public SwipeResultAction onSwipeItem(@NonNull QueueViewHolder holder, int position, int result) {
        // Anything other than a finished left or right swipe, such as a swipe let go early, leaves
        // the row in place.
        if (result != SwipeableItemConstants.RESULT_SWIPED_LEFT && result != SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
            return new SwipeResultActionDefault();
        }
        return new SwipeResultActionRemoveItem() {
            @Override
            protected void onPerformAction() {
                // The library's remove action runs removeItem with the position the swipe was made
                // at.
                removeItem(position);
            }
        };
    }

    /** Takes the song at position out of the list and the queue. */
    void removeItem(int position) {
        // The list shrinks before notifyItemRemoved, so the count the view asks for already
        // matches.
        MusicItemInfo item = items.remove(position);
        notifyItemRemoved(position);
        // The removed object itself is handed to the manager to take out of its queues.
        PlayQueueManager.getInstance().removeFromQueues(item);
        if (countListener != null) {
            // The listener gets the songs left: a queue of 5 reports 4 after one swipe.
            countListener.onCountChanged(items.size());
        }
    }

    static class QueueViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        final View containerView;
        final TextView titleTV;
        final TextView artistTV;

        QueueViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.queue_item_container);
            titleTV = itemView.findViewById(R.id.queue_title_tv);
            artistTV = itemView.findViewById(R.id.queue_artist_tv);
        }

        @Override
        public View getSwipeableContainerView() {
            // The library slides this inner container on a swipe rather than the whole row view.
            return containerView;
        }
    }
}
