package common;

/**
 * Runs a Runnable when a watched key changes: the registry of si.ReceiverManager, whose
 * getInstance it inherits.
 */
public class ChangeNotifier extends si.ReceiverManager {
    protected ChangeNotifier() {
    }
}
