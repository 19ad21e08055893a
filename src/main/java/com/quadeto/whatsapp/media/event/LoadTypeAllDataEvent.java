/*
 * Event object carrying one file media type code, fixed at construction.
 */
package com.quadeto.whatsapp.media.event;

import androidx.annotation.Keep;

@Keep
public class LoadTypeAllDataEvent {
    private int fileMediaType;

    public LoadTypeAllDataEvent(int fileMediaType) {
        this.fileMediaType = fileMediaType;
    }

    public int getFileMediaType() {
        return fileMediaType;
    }
}
