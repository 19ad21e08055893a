/*
 * Builds a horizontal bar with one equal-width text view per Action, its icon drawn above its
 * text. The bar is wrapped in a full-width PopupWindow shown at the bottom of the activity's decor
 * view. The window is returned so the caller can dismiss it.
 */
package base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mp4mp3.R;

/**
 * A bar of actions (icon over text) at the bottom of a screen, for the items a user selected.
 */
public class PopupUtils {
    protected PopupUtils() {
    }

    public static class Action {
        public final int textRes;
        public final int iconRes;
        /**
         * Runs on every tap of its view; the bar stays open afterwards.
         */
        public final Runnable runnable;

        public Action(int textRes, int iconRes, Runnable runnable) {
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.runnable = runnable;
        }
    }

    /**
     * Shows the bar until it is dismissed; tapping an action runs it and leaves the bar showing.
     */
    public static PopupWindow showActionPopup(Activity activity, Action... actions) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(activity.getResources().getColor(R.color.popup_action_bg));
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.popup_action_padding);
        for (Action action : actions) {
            TextView item = new TextView(activity);
            item.setText(action.textRes);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.iconRes, 0, 0);
            item.setOnClickListener(v -> action.runnable.run());
            // Width 0 with weight 1 splits the bar evenly, so three actions each get a third. No
            // actions leaves an empty bar.
            bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        PopupWindow popupWindow = new PopupWindow(bar, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty ColorDrawable gives the window a transparent background behind the bar's own
        // colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The decor view only supplies the window; Gravity.BOTTOM with zero offsets places the bar
        // at the bottom edge.
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
