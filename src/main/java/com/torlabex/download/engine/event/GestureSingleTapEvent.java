package com.torlabex.download.engine.event;

import android.view.MotionEvent;

/**
 * A single tap on the player, with the tap's motion event.
 */
public class GestureSingleTapEvent {
    private final MotionEvent mMotionEvent;

    public GestureSingleTapEvent(MotionEvent motionEvent) {
        this.mMotionEvent = motionEvent;
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }
}
