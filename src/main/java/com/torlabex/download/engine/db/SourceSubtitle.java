package com.torlabex.download.engine.db;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * A subtitle file found for a media source: a row of the source subtitle table.
 */
public class SourceSubtitle {
    public int mediaSourceId;
    public String filePath;

    /**
     * The file's extension in lower case, e.g. "srt"; empty when it has none.
     */
    public String getFormat() {
        if (TextUtils.isEmpty(filePath) || filePath.lastIndexOf('.') < 0) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SourceSubtitle)) {
            return false;
        }
        SourceSubtitle that = (SourceSubtitle) o;
        return mediaSourceId == that.mediaSourceId && Objects.equals(filePath, that.filePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaSourceId, filePath);
    }
}
