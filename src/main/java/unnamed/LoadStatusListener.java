package unnamed;

/**
 * A screen that follows its search results' state; see OnLoadStatusListener.
 */
public interface LoadStatusListener extends OnLoadStatusListener {
}
