/*
 * Opens url with a view intent when the linked text is clicked; both fields must be set
 * beforehand.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a text that opens its address.
 */
public class ClickableUrlSpan extends ClickableSpan {
    public Context context;
    public String url;

    @Override
    public void onClick(View widget) {
        // Failures to start the activity are ignored, so an address that cannot be opened does
        // nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignore) {
        }
    }
}
