package adapter;

import android.content.Context;

/** The suggestion adapter under this package's name: {@link browseradapter.UrlAdapter}. */
public class UrlAdapter extends browseradapter.UrlAdapter {
    public UrlAdapter(Context context) {
        super(context);
    }
}
