package model;

/**
 * Where a ReceiverManager registration listens: APP is the app's local broadcasts. It names no
 * change of its own.
 */
public enum ReceiverScope {
    APP
}
