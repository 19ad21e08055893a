package reward;

/**
 * What a rewarded ad reports while it shows.
 */
public interface RewardAdCallback {
    void onAdShown();

    void onAdFinished(boolean rewarded);
}
