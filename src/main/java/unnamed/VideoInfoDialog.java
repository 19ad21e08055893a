/*
 * A themed Dialog that only holds public references to the shown video and its views. It inflates
 * and binds nothing itself, so the host must set the content, fill these fields and wire
 * closeView.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTItem;

/**
 * The details of a video: its counts, date, description and channel. The host binds the views.
 */
public class VideoInfoDialog extends Dialog {
    public YTItem ytItem;
    public TextView titleTV;
    public TextView likeCountTV;
    public TextView viewCountTV;
    public TextView dateTV;
    public TextView yearTV;
    public TextView descriptionTV;
    public ImageView avatarIV;
    public TextView channelNameTV;
    public TextView channelInfoTV;
    public TextView subscribeTV;
    public View channelVG;
    public View closeView;

    public VideoInfoDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setCancelable(true);
    }
}
