package unnamed;

/**
 * Marks an InitTask that runs off the main thread.
 */
public interface AsyncInitTask {
}
