package ae;

/**
 * Priority options for si.ReceiverManager registrations; they name no change to watch.
 */
public enum Priorities {
    DEFAULT
}
