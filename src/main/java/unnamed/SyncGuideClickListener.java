package unnamed;

import android.app.Activity;
import android.view.View;

import com.torlabex.music.ui.YTPlaylistSyncGuideActivity;

/**
 * The buttons of a guide screen, by number. YTPlaylistSyncGuideActivity: 0 agrees to sync the
 * YouTube playlists (RESULT_OK to its caller), 1 declines; both close the guide.
 */
public final class SyncGuideClickListener implements View.OnClickListener {
    private final Object target;
    private final int caseNumber;

    public SyncGuideClickListener(Object target, int caseNumber) {
        this.target = target;
        this.caseNumber = caseNumber;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof YTPlaylistSyncGuideActivity) {
            YTPlaylistSyncGuideActivity activity = (YTPlaylistSyncGuideActivity) target;
            activity.setResult(caseNumber == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
