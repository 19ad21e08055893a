/*
 * Handles the buttons of a VideoInfoDialog by action number, reading the dialog's ytItem and
 * subscribeTV. Subscribing needs a signed-in account, and otherwise opens the sign-in guide.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvalia.app.youtube.api.util.YTAccountUtil;
import com.galvalia.app.youtube.ui.YTChannelDetailActivity;
import com.galvalia.app.youtube.ui.YTLoginGuideActivity;
import com.mp4mp3.R;

/**
 * The video details' buttons: 0 opens the channel, 1 subscribes (after signing in), 2 closes.
 */
public class InfoDialogClickListener implements View.OnClickListener {
    private final VideoInfoDialog dialog;
    private final int action;

    public InfoDialogClickListener(VideoInfoDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Without an item or channel, the dialog only closes.
                if (dialog.ytItem != null && dialog.ytItem.channel != null) {
                    Intent intent = new Intent(dialog.getContext(), YTChannelDetailActivity.class);
                    intent.putExtra("channel", dialog.ytItem.channel);
                    dialog.getContext().startActivity(intent);
                }
                // The dialog closes whether or not the channel screen was opened.
                dialog.dismiss();
                break;
            case 1:
                // When not signed in, the guide opens and the dialog stays up, so the user can
                // come back and tap again.
                if (!YTAccountUtil.isLoggedIn()) {
                    dialog.getContext().startActivity(new Intent(dialog.getContext(), YTLoginGuideActivity.class));
                    return;
                }
                if (dialog.ytItem == null || dialog.ytItem.channel == null) {
                    break;
                }
                // The new state is the opposite of what the button shows, not of the channel's
                // stored flag.
                boolean subscribed = !dialog.subscribeTV.isSelected();
                // Only the in-memory channel and the button change here.
                dialog.ytItem.channel.subscribed = subscribed;
                dialog.subscribeTV.setSelected(subscribed);
                dialog.subscribeTV.setText(subscribed ? R.string.subscribed : R.string.subscribe);
                break;
            // Any action other than 0 or 1 closes the dialog.
            default:
                dialog.dismiss();
                break;
        }
    }
}
