package unnamed;

import android.os.Bundle;
import android.view.View;

/** The browser page under this package's name; it loads the address of its "url" argument. */
public class BrowserFragment extends com.torlabex.browser.ui.BrowserFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            loadUrl(getArguments().getString("url"));
        }
    }
}
