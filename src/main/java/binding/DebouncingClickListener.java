package binding;

/**
 * The bindings' click listener under another name; see ClickListener.
 */
public abstract class DebouncingClickListener extends ClickListener {
}
