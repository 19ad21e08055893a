package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View sizes.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Gives the view the height that makes width : height = widthRatio : heightRatio, once it has
     * its width.
     */
    public static void setRatio(View view, float widthRatio, float heightRatio) {
        view.post(() -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = (int) (view.getWidth() * heightRatio / widthRatio);
            if (lp != null && view.getWidth() > 0 && lp.height != height) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        });
    }
}
