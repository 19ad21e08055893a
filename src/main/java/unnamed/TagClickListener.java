package unnamed;

/**
 * A screen that searches tapped tags; see OnTagClickedListener.
 */
public interface TagClickListener extends OnTagClickedListener {
}
