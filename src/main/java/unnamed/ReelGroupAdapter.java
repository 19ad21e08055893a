/*
 * Reuses the parent's card rows, but each item is a YTReelAnchor, bound with its title and
 * thumbnail only.
 */
package unnamed;

import android.content.Intent;

import com.galvalia.app.youtube.api.model.YTReelAnchor;
import com.galvalia.app.youtube.ui.YTReelWebViewActivity;

/**
 * The shorts row; a tap opens the shorts page at that short.
 */
public class ReelGroupAdapter extends RecentVideosAdapter {
    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTReelAnchor anchor = (YTReelAnchor) items.get(position);
        holder.bind(anchor.title, null, anchor.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, YTReelWebViewActivity.class);
            // This putExtra overload only compiles for a Parcelable or Serializable anchor type.
            intent.putExtra("anchor", anchor);
            context.startActivity(intent);
        });
    }
}
