package unnamed;

/**
 * A request that can be dropped, so its answer is ignored.
 */
public interface RequestHandle {
    void release();
}
