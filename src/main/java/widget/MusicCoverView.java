package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * A song's cover.
 */
public class MusicCoverView extends AppCompatImageView {
    public MusicCoverView(Context context) {
        super(context);
    }

    public MusicCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the item's cover; the two flags change nothing in this view. */
    public void updateStatus(MusicItemInfo item, boolean flag1, boolean flag2) {
        Glide.with(getContext().getApplicationContext()).load(item.getPosterUrl()).into(this);
    }
}
