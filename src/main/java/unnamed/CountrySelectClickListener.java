package unnamed;

import android.view.View;

import com.galvalia.music.charts.ui.CountrySelectActivity;

/**
 * Clicks of the country picker: 1 the done button, which closes it.
 */
public class CountrySelectClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public CountrySelectClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            ((CountrySelectActivity) target).finish();
        }
    }
}
