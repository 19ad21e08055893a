package viewbinding;

/** The click listener of this package's *_ViewBinding classes: {@link binding.ClickListener}. */
public abstract class DebouncedClickListener extends binding.ClickListener {
}
