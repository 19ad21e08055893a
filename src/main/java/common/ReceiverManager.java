package common;

/**
 * The same registry as si.ReceiverManager; getInstance is inherited from it.
 */
public class ReceiverManager extends si.ReceiverManager {
    protected ReceiverManager() {
    }
}
