// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the player event
// listener, with the event codes the app's player reacts to.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    int EVENT_DATA_SOURCE_SET = -99001;
    int EVENT_STARTED = -99004;
    int EVENT_PAUSED = -99005;
    int EVENT_RESUMED = -99006;
    int EVENT_STOPPED = -99007;
    int EVENT_RESET = -99009;
    int EVENT_BUFFERING_START = -99010;
    int EVENT_BUFFERING_END = -99011;
    int EVENT_SEEK_TO = -99013;
    int EVENT_SEEK_COMPLETE = -99014;
    int EVENT_RENDER_START = -99015;
    int EVENT_PLAY_COMPLETE = -99016;
    int EVENT_PREPARED = -99018;
    /** Progress: int_arg1 position, int_arg2 duration, int_arg3 buffer percentage. */
    int EVENT_TIMER_UPDATE = -99019;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
