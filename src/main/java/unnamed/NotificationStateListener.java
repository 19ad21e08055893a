package unnamed;

/**
 * Told when the app's notification access may have changed; times counts the changes so far.
 */
public interface NotificationStateListener {
    void onNotificationStateChanged(int times);
}
