/*
 * Shows a bottom sheet grid of cover images for a playlist and reports the one the user picks. An
 * empty entry put at position 0 acts as a picker tile: it asks for READ_MEDIA_IMAGES, opens
 * LibPhotoSelectActivity, and reports the returned file path. Any other tile reports its own path.
 * The dialog builds the adapter in its constructor, and the caller sets the listener on it
 * afterwards.
 */
package com.galvalia.music.base.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.LibPhotoSelectActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import core.ActivityTracker;

import image.ImageLoader;

import res.Ids;
import res.Layouts;
import res.Styles;

public class PlaylistCoverSelectDialog extends BottomSheetDialog {
    @BindView
    RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager layoutManager;

    private CoverAdapter coverAdapter;

    /**
     * setupRecyclerView changes covers in place, so the list must be mutable and the caller will
     * see the extra entry.
     */
    public PlaylistCoverSelectDialog(Context context, List<String> covers) {
        super(context, Styles.TransparentBottomSheet);
        setContentView(Layouts.dialog_playlist_cover_select);
        ButterKnife.bind(this);
        setupRecyclerView(covers);
        // The window background is cleared so that the transparent sheet style shows only the
        // layout's own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setupRecyclerView(List<String> covers) {
        layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        // The empty first entry opens the image picker
        covers.add(0, "");
        // The adapter keeps this same list, so position 0 is the picker tile and real covers start
        // at 1.
        coverAdapter = new CoverAdapter(covers);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(coverAdapter);
    }

    /**
     * Valid only after construction, which creates the adapter; picks made before a listener is
     * set are dropped.
     */
    public void setOnCoverSelectedListener(CoverSelectListener listener) {
        coverAdapter.setListener(listener);
    }

    public interface CoverSelectListener {
        void onCoverSelected(String query);
    }

    class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverViewHolder> {

        private List<String> covers;

        private CoverSelectListener listener;

        public CoverAdapter(List<String> covers) {
            this.covers = covers;
        }

        /**
         * The clicked view is not used.
         */
        private void onCoverClicked(String cover, View view) {
            handleCoverPick(cover);
        }

        private void notifySelected(String path) {
            if (listener != null) {
                listener.onCoverSelected(path);
            }
        }

        /**
         * An empty entry, which is the picker tile, opens the gallery; any other entry is reported
         * as it is.
         */
        private void handleCoverPick(String cover) {
            if (TextUtils.isEmpty(cover)) {
                pickFromGallery();
                return;
            }

            notifySelected(cover);
        }

        /**
         * The top activity must be a base.BaseActivity for startForResult, and the picker opens
         * only after READ_MEDIA_IMAGES is granted.
         */
        private void pickFromGallery() {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            permission.PermissionHelper.request(activity, new permission.PermissionCallback() {
                @Override
                public void onGranted(){
                    Intent intent = new Intent(activity, LibPhotoSelectActivity.class);
                    ((base.BaseActivity) activity).startForResult(intent, this::onImagePicked);
                }

                private void onImagePicked(int requestCode, int resultCode, Intent data) {
                    // A canceled pick reports nothing; the chosen file path arrives in the "path"
                    // extra.
                    if (resultCode == Activity.RESULT_OK) {
                        String imagePath = data.getStringExtra("path");
                        notifySelected(imagePath);
                    }
                }
            }, Manifest.permission.READ_MEDIA_IMAGES);
        }

        @Override
        public void onBindViewHolder(CoverViewHolder holder, int position) {
            String cover = covers.get(position);

            // The add icon shows only on the picker tile, which skips image loading.
            holder.addIconView.setVisibility(TextUtils.isEmpty(cover) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(cover)) {
                ImageLoader.with(getContext()).loadPath(cover).placeholder(res.Drawables.cover_placeholder).into(holder.coverImageView);
            }
            holder.clickableView.setOnClickListener(view -> {
                onCoverClicked(cover, view);
            });
        }

        @Override
        public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(Layouts.item_playlist_cover, parent, false);
            return new CoverViewHolder(view);
        }

        public void setListener(CoverSelectListener listener) {
            this.listener = listener;
        }

        class CoverViewHolder extends RecyclerView.ViewHolder {
            public View clickableView;
            public ImageView coverImageView;
            public View addIconView;

            public CoverViewHolder(View itemView) {
                super(itemView);
                clickableView = itemView.findViewById(Ids.cover_item);
                coverImageView = itemView.findViewById(Ids.cover_iv);
                addIconView = itemView.findViewById(Ids.add_cover_view);
                setSquareSize(coverImageView);
                setSquareSize(addIconView);
            }

            /**
             * Each tile side is a third of the screen width minus 4 px; for example, a width of
             * 1080 gives (1080 - 4) / 3 = 358 px. It is applied to both the image and the add
             * icon.
             */
            private void setSquareSize(View view) {
                int margin = com.dalmelia.lib.uitls.UiUtils.getScreenWidth(itemView.getContext()) - 4;
                margin /= 3;

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = layoutParams.height = margin;
                view.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero items.
            return covers == null || covers.size() == 0 ? 0 : covers.size();
        }
    }

}
