package unnamed;

/**
 * Runs a task after local broadcasts or content changes; see si.ReceiverManager.
 */
public class RefreshScheduler extends si.ReceiverManager {
    protected RefreshScheduler() {
    }
}
