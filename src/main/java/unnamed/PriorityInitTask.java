package unnamed;

/**
 * Marks an InitTask that runs before the others, at every runtime it is bound to.
 */
public interface PriorityInitTask {
}
