package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tag chip's text; its background takes a tint list.
 */
public class TintableTagTextView extends AppCompatTextView {
    public TintableTagTextView(Context context) {
        super(context);
    }

    public TintableTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
