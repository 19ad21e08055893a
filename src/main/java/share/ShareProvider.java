package share;

import android.content.Context;

import java.io.Serializable;

/** What a share screen sends: the text that names a list and its songs. */
public interface ShareProvider extends Serializable {
    String getShareText(Context context);
}
