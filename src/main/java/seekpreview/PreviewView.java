/*
 * Inflates a frame image, a time label and a loading mark into a vertical layout that starts
 * hidden. Callers show or hide the whole popup, swap the frame bitmap, set the time and toggle the
 * loading mark separately. None of these calls depends on the order of the others.
 */
package seekpreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmelia.lib.uitls.TimeFormatUtil;
import com.mp4mp3.R;

/**
 * The popup over a seek bar: the frame at the seek position, the position as time (none for -1)
 * and a progress mark while the exact frame is loading.
 */
public class PreviewView extends LinearLayout {
    private final ImageView mFrameIV;
    private final TextView mTimeTV;
    private final View mLoadingView;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.seek_preview_view, this);
        mFrameIV = findViewById(R.id.seek_preview_frame);
        mTimeTV = findViewById(R.id.seek_preview_time);
        mLoadingView = findViewById(R.id.seek_preview_loading);
        // Stays hidden until show is called.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void clearBitmap() {
        // A null drawable empties the image view.
        mFrameIV.setImageDrawable(null);
    }

    public void updateBitmap(Bitmap bitmap) {
        mFrameIV.setImageBitmap(bitmap);
    }

    public void updateTime(long positionMs) {
        // A negative position hides the label; otherwise milliseconds are cut to whole seconds, so
        // 61500 passes 61 to the formatter.
        mTimeTV.setVisibility(positionMs < 0 ? GONE : VISIBLE);
        if (positionMs >= 0) {
            mTimeTV.setText(TimeFormatUtil.formatSeconds(positionMs / 1000));
        }
    }

    public void showExactLoading() {
        mLoadingView.setVisibility(VISIBLE);
    }

    public void hideExactLoading() {
        mLoadingView.setVisibility(GONE);
    }
}
