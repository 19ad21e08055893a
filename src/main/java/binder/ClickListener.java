package binder;

/** The click listener of this package's *_ViewBinding classes: {@link binding.ClickListener}. */
public abstract class ClickListener extends binding.ClickListener {
}
