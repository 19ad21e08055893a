package com.torlabex.download.engine.event;

/**
 * The bandwidth the player measured, in bits per second.
 */
public class BandwidthEvent {
    public final long bandwidth;

    public BandwidthEvent(long bandwidth) {
        this.bandwidth = bandwidth;
    }
}
