package unnamed;

/**
 * Runs a task after content changes; see si.ReceiverManager.
 */
public class ContentWatcher extends si.ReceiverManager {
    protected ContentWatcher() {
    }
}
