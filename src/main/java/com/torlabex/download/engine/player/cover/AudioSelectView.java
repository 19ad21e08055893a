/*
 * Builds a vertical list of the current player delegate's audio tracks and highlights the one the
 * player reports as selected. A footer view is appended below the rows, and an empty-state view is
 * registered with the recycler. The track list and the starting selection are read once, during
 * construction. Tapping a row tells the player to switch tracks, moves the highlight to that row
 * and then calls an optional listener.
 */
package com.torlabex.download.engine.player.cover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.kk.taurus.playerbase.player.AudioTrack;
import com.torlabex.download.engine.player.MediaPlayer;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.List;

import footer.FooterAdapter;

public class AudioSelectView extends LinearLayout {
    private OnAudioTrackSelectedListener mOnAudioTrackSelectedListener;

    public AudioSelectView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_select_audio_track, this);

        RecyclerViewForEmpty recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The list is fetched once here and handed to the adapter, which never asks the player
        // again, so the rows show the tracks known at construction time.
        List<AudioTrack> tracks = MediaPlayer.getInstance().getCurrentDelegate().getAudioTracks();
        AudioTrackAdapter dataAdapter = new AudioTrackAdapter(tracks, getSelectIndex(tracks));

        // Inflated with a null parent because the recycler, not this layout, decides where the
        // empty view is shown.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_tip, null);
        recyclerView.setEmptyView(emptyView);

        AudioFootView audioFootView = new AudioFootView(getContext());
        // The track adapter is wrapped so the footer row comes after the last track row.
        FooterAdapter footerAdapter = new FooterAdapter(dataAdapter);
        footerAdapter.addFooterView(audioFootView);
        recyclerView.setAdapter(footerAdapter);
    }

    /**
     * Returns the index of the first track that equals the player's current track, compared with
     * equals. For tracks [A, B, C] with B current the result is 1. A null or empty list, or no
     * match, gives -1, and because no row position is -1 every row then draws unselected.
     */
    private int getSelectIndex(List<AudioTrack> tracks) {
        if (!CollectionUtils.isEmpty(tracks)) {
            AudioTrack selectedTrack = MediaPlayer.getInstance().getAudioTrack();
            for (int i = 0; i < tracks.size(); ++i) {
                if (tracks.get(i).equals(selectedTrack)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * May stay unset; the row click checks for null before calling it.
     */
    public void setOnAudioSelectedListener(OnAudioTrackSelectedListener l) {
        this.mOnAudioTrackSelectedListener = l;
    }

    public interface OnAudioTrackSelectedListener {
        void onAudioTrackSelected(AudioTrack audioTrack);
    }

    /**
     * Holds the raw track list and the highlighted position; after construction only a row click
     * changes that position.
     */
    class AudioTrackAdapter extends RecyclerView.Adapter {
        private List tracks;
        private int selectedIndex;

        public AudioTrackAdapter(List<AudioTrack> tracks, int selectedIndex) {
            this.tracks = tracks;
            this.selectedIndex = selectedIndex;
        }

        /**
         * The click handler captures the position and track at bind time. It switches the player
         * first, then stores the new index and rebinds every row so the old row loses its
         * highlight and check icon, and only then tells the listener.
         */
        public void onBindTrack(TrackViewHolder holder, final int position) {
            final AudioTrack track = (AudioTrack) this.tracks.get(position);

            holder.titleText.setText(track.description);
            holder.rowView.setSelected(position == this.selectedIndex);
            holder.checkIcon.setVisibility(position == this.selectedIndex ? View.VISIBLE : View.GONE);
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AudioTrackAdapter audioTrackAdapter = AudioTrackAdapter.this;
                    MediaPlayer.getInstance().selectAudioTrack(track);
                    audioTrackAdapter.selectedIndex = position;
                    audioTrackAdapter.notifyDataSetChanged();
                    if (mOnAudioTrackSelectedListener != null) {
                        mOnAudioTrackSelectedListener.onAudioTrackSelected(track);
                    }
                }
            });
        }

        @Override
        public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.layout_track_select_item, parent, false);
            return new TrackViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter is safe to build before any tracks
            // exist.
            return (this.tracks == null || this.tracks.size() == 0) ? 0 : this.tracks.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            // This adapter's onCreateViewHolder only builds TrackViewHolder instances, which is
            // what the cast relies on.
            onBindTrack((TrackViewHolder) holder, position);
        }

        /**
         * Looks up the title, check icon and clickable root once per row view so rebinding does
         * not search the view tree again.
         */
        class TrackViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public ImageView checkIcon;
            public View rowView;

            public TrackViewHolder(View itemView) {
                super(itemView);
                this.titleText = (TextView) itemView.findViewById(R.id.text_title);
                this.checkIcon = (ImageView) itemView.findViewById(R.id.image_select);
                this.rowView = itemView.findViewById(R.id.view_root);
            }
        }
    }
}
