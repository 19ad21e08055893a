/*
 * Field-less event type, signalling only by its class; kept by @Keep.
 */
package com.quadeto.whatsapp.media.event;

import androidx.annotation.Keep;

@Keep
public class WAMediaScanFinishEvent {
}
