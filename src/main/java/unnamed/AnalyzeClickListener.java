/*
 * Forwards clicks to the analysis bar's static handler only for action 22, casting the target to
 * MusicAnalyzeProgressView; any other action ignores the click.
 */
package unnamed;

import android.view.View;

import com.torlabex.music.ui.view.MusicAnalyzeProgressView;

/**
 * Clicks of the media analysis views: 22 the analysis bar.
 */
public class AnalyzeClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public AnalyzeClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 22) {
            MusicAnalyzeProgressView.handleAnalyzeClick((MusicAnalyzeProgressView) target, v);
        }
    }
}
