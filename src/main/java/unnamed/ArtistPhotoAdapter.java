/*
 * Binds each found artist to a plain ImageView made in code and loads the avatar by URL through
 * ImageLoader. The click listener set at bind time makes the picked artist the result of the
 * hosting ArtistPhotoSearchActivity. The caller of that screen therefore receives both the artist
 * and the item it was searching a photo for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.ArtistPhotoSearchActivity;
import com.torlabex.download.engine.db.ArtistInfo;

import java.util.List;

import image.ImageLoader;

/**
 * The found artists' photos, square cells of the grid. A tapped photo goes back to the caller as
 * "artistInfo", with the screen's "musicItemInfo", and the screen closes.
 */
public class ArtistPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArtistPhotoSearchActivity mActivity;
    public List<ArtistInfo> items;

    public ArtistPhotoAdapter(ArtistPhotoSearchActivity activity, List items) {
        mActivity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measuring with the width spec for both sides makes every cell square, as tall as
                // the column is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistInfo info = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        view.setContentDescription(info.name);
        ImageLoader.with(view).load(info.avatarUrl).into(view);
        // The listener is replaced on each bind, so a recycled view reports the artist now in its
        // row, not the one it showed before.
        view.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("artistInfo", info);
            data.putExtra("musicItemInfo", mActivity.musicItemInfo);
            // The result is set before finish so that it reaches the caller when the screen
            // closes.
            mActivity.setResult(android.app.Activity.RESULT_OK, data);
            mActivity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
