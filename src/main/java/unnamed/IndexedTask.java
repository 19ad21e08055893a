package unnamed;

/**
 * Reports a player gesture to the analytics log.
 */
public class IndexedTask implements Runnable {
    private final int action;

    public IndexedTask(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        EventReporter.report("player_gesture_" + action);
    }
}
