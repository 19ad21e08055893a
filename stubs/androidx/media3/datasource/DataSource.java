/*
 * Stand-in for media3's DataSource (media3 is not served): a readable source of bytes opened for a
 * DataSpec, with the members the app's data sources use.
 */
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource {
    /** Opens the source for dataSpec; returns the bytes that can be read, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes into buffer at offset; -1 at the end of the data. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
