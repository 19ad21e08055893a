package data;

import android.net.Uri;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * What a ReceiverManager registration watches by default: every table of the music library.
 */
public final class ReceiverFilter {
    public static final Uri DEFAULT = Uri.parse("content://" + Framework.getContext().getPackageName());

    private ReceiverFilter() {
    }
}
