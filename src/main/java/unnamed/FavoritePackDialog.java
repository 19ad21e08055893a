package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tenor.android.core.model.impl.Result;

/**
 * Picks the favorite pack a GIF goes into; the screen that opens it fills in its views.
 */
public class FavoritePackDialog extends Dialog {
    public Result result;
    public View recyclerView;
    public View createPackView;
    public View viewAllView;

    public FavoritePackDialog(Context context) {
        super(context);
    }
}
