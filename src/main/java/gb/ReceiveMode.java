package gb;

/** Where a registered task runs; si.ReceiverManager runs every task on the main thread. */
public enum ReceiveMode {
    MAIN_THREAD
}
