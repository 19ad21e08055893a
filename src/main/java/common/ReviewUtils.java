package common;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The store-review prompt: it may be shown until the user has answered it once (rate or later).
 */
public final class ReviewUtils {
    private static final String KEY_ANSWERED = "key_music_review_answered";

    private ReviewUtils() {
    }

    public static boolean isReviewAllowed() {
        return !SharePreferenceManager.getBoolean(KEY_ANSWERED, false);
    }

    public static void setReviewAnswered() {
        SharePreferenceManager.putBoolean(KEY_ANSWERED, true);
    }
}
