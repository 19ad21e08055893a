/*
 * Maps two prompt strings and a load-failure message from R to constants for callers.
 */
package res;

public final class StringRes {
    public static final int first_prompt = com.mp4mp3.R.string.first_prompt;
    public static final int second_prompt = com.mp4mp3.R.string.second_prompt;
    public static final int LOAD_FAILED = R.string.load_failed;

    private StringRes() {
    }
}
