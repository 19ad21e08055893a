/*
 * Horizontal list of shape images that Glide loads from numbered PNG files in a shape folder under
 * the app root directory. The path list is built by checking which of those numbered files exist.
 * A tap reports the row position and path to OnShapeListener, and the view keeps no selection
 * state. refresh rescans the folder and rebinds every row.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.AppIds;
import res.AppLayouts;

import storage.AppDirectory;

import utils.AppUtils;

public class ShapeListView extends RecyclerView {
    public interface OnShapeListener {
        void onShapeSelected(int index, String shapePath);
    }

    class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        class ShapeViewHolder extends RecyclerView.ViewHolder {
            public ImageView shapeImage;

            public ShapeViewHolder(View itemView) {
                super(itemView);
                shapeImage = itemView.findViewById(AppIds.SHAPE_IMAGE);
            }
        }

        private Context context;
        private List<String> shapePaths;

        public ShapeAdapter(Context context, List<String> shapePaths) {
            this.context = context;
            this.shapePaths = shapePaths;
        }

        public void setShapePaths(List<String> shapePaths) {
            this.shapePaths = shapePaths;
            notifyDataSetChanged();
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new ShapeViewHolder(layoutInflater.inflate(AppLayouts.SHAPE_ITEM, parent, false));
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, int position) {
            // When AppUtils.isAlive reports false, the row is left without a new image or click
            // listener.
            if (!AppUtils.isAlive(context)) {
                return;
            }

            // Glide loads the file in the background and sets it on the ImageView when it is
            // ready.
            Glide.with(context)
                    .load(shapePaths.get(position))
                    .into(holder.shapeImage);
            holder.shapeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnShapeListener != null) {
                        // The index is the list position, not the number in the file name: if
                        // 35.png is absent, position 0 is 34.png.
                        mOnShapeListener.onShapeSelected(position, shapePaths.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (shapePaths == null || shapePaths.size() == 0) {
                return 0;
            }
            return shapePaths.size();
        }
    }

    private ShapeAdapter mAdapter;
    private OnShapeListener mOnShapeListener;

    public ShapeListView(Context context) {
        this(context, null);
    }

    public ShapeListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<String> shapePaths = createShapePathList();
        // The folder is scanned once here; files added later appear only after refresh.
        mAdapter = new ShapeAdapter(context, shapePaths);
        setAdapter(mAdapter);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    private List<String> createShapePathList() {
        List<String> result = new ArrayList<>();
        // size is 36, so i runs from 35 down to 0 and paths enter the list in descending
        // file-number order.
        int size = 30 + 6;
        for (int i = size - 1; i >= 0; i--) {
            String path = AppDirectory.getRootDir(getContext()) + File.separator + "shape/" + i + ".png";
            File file = new File(path);
            // Numbers with no file are skipped, so the list may be shorter than 36 or empty, and
            // when it is empty getItemCount returns 0.
            if (file.exists()) {
                result.add(path);
            }
        }
        return result;
    }

    public void refresh() {
        mAdapter.setShapePaths(createShapePathList());
    }

    public void setOnShapeListener(OnShapeListener listener) {
        mOnShapeListener = listener;
    }
}
