package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the generated *_ViewBinding classes: ButterKnife's debounced listener,
 * which calls doClick once per frame at most.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
