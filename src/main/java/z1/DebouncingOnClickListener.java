package z1;

/** The click listener of this package's *_ViewBinding classes: {@link binding.ClickListener}. */
public abstract class DebouncingOnClickListener extends binding.ClickListener {
}
