package unnamed;

import android.os.Looper;

/** UiHandler under the name the artist photo search uses. */
public class MainThreadHandler extends UiHandler {
    public MainThreadHandler(Object target, Looper looper, int action) {
        super(target, looper, action);
    }
}
