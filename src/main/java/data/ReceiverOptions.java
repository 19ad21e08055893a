package data;

/**
 * Options of a ReceiverManager registration; DEFAULT asks for nothing beyond its keys.
 */
public enum ReceiverOptions {
    DEFAULT
}
