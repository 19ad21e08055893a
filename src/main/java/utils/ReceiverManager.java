package utils;

/**
 * The same registry as si.ReceiverManager; getInstance is inherited from it.
 */
public class ReceiverManager extends si.ReceiverManager {
    protected ReceiverManager() {
    }

    /**
     * A Runnable to register here.
     */
    public abstract static class Callback implements Runnable {
    }
}
