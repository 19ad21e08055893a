package reward;

/**
 * Hears the rewarded ad that a dialog shows.
 */
public interface RewardListener {
    void onAdShown();

    void onAdFinished(boolean rewarded);
}
