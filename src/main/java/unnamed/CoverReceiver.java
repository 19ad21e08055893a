package unnamed;

import android.os.Bundle;

/**
 * A cover that takes events sent to it alone, e.g. a seek preview for the controller.
 */
public interface CoverReceiver {
    void onPrivateEvent(Bundle bundle);
}
