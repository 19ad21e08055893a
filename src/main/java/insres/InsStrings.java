/*
 * The app's load_failed string id, under the Instagram screens' resource holder.
 */
package insres;

import com.mp4mp3.R;

public final class InsStrings {
    public static final int load_failed = R.string.load_failed;

    private InsStrings() {
    }
}
