package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the generated *_ViewBinding classes: ButterKnife's debounced listener,
 * which calls doClick once per frame at most. Bindings override doClick, or onViewClicked (the
 * name some bindings use), which doClick hands on to.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
    }
}
