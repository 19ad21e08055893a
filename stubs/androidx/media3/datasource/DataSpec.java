/*
 * Stand-in for media3's DataSpec (media3 is not served): the part of a resource to read, with the
 * members the app's data sources use.
 */
package androidx.media3.datasource;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    /** Offset of the first byte to read. */
    public final long position;
    /** Bytes to read, or -1 for all up to the end. */
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
