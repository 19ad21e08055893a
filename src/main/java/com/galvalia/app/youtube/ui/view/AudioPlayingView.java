/*
 * View for audio playback with a button that switches the player to video mode and a Lottie
 * animation for play status. Its play status listener is registered with PlayerManager while the
 * view is attached to a window and removed on detach, and reaches the animation through the static
 * getPlayStatusAnimationView. The switch button has no click listener; instead a caller passes
 * MotionEvents to checkAndInterceptEvent, which hit-tests the button in screen coordinates and, on
 * a hit, hides this view and restarts the current item as video.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mp4mp3.R;
import com.torlabex.download.engine.player.MediaPlayer;

import np.NPFog;

import unnamed.PlayStatusCallbacks;
import unnamed.PlayStatusChangedListener;
import unnamed.PlayerManager;

public class AudioPlayingView extends LinearLayout {

    private View switchVideoView;
    private LottieAnimationView playStatusAnimationView;
    /**
     * Created once per view so the same listener instance is added on attach and removed on
     * detach.
     */
    private PlayStatusChangedListener mPlayStatusChangedListener = new PlayStatusCallbacks(this, 1);

    public AudioPlayingView(Context context) {
        this(context, null);
    }

    public AudioPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_audio_playing_view, this);
        bindView(this);
    }

    // Gives the play status listener access to the animation view.
    public static LottieAnimationView getPlayStatusAnimationView(AudioPlayingView view) {
        return view.playStatusAnimationView;
    }

    private void bindView(View view) {
        switchVideoView = view.findViewById(NPFog.d(2114463580));
        playStatusAnimationView = view.findViewById(NPFog.d(2114463465));
    }

    private void onSwitchView() {
        // The view hides itself first, even when the player is already in video mode and nothing
        // else happens.
        setVisibility(GONE);

        MediaPlayer playerManager = PlayerManager.getInstance();
        // Already in video mode, so there is nothing to switch.
        if (playerManager.getPlayTypeMode() == MediaPlayer.PlayTypeMode.VIDEO) {
            return;
        }

        // Replays the player's current music item in VIDEO mode.
        playerManager.startPlayWithMode(MediaPlayer.PlayTypeMode.VIDEO, playerManager.getCurrentMusic(), false);
    }

    public boolean checkAndInterceptEvent(MotionEvent ev) {
        // Returns true on a hit so the caller can consume the event; other touches pass through
        // untouched.
        if (isTouchInsideView(switchVideoView, ev)) {
            onSwitchView();
            return true;
        }
        return false;
    }

    public boolean isTouchInsideView(View view, MotionEvent ev) {
        if (view == null || ev == null) {
            return false;
        }
        // Compares raw screen coordinates with the view's on-screen origin, so the test holds
        // whichever view received the event; edges are inclusive. Example: view at (100, 200),
        // size 50x40, touch at raw (130, 239) is inside; raw (151, 239) is outside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x1 = location[0];
        float y1 = location[1];
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        return rawX >= x1 && rawX <= x1 + view.getWidth() && rawY >= y1 && rawY <= y1 + view.getHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal in onDetachedFromWindow so PlayerManager stops calling this view
        // once it leaves the window.
        PlayerManager.getInstance().addPlaybackListener(mPlayStatusChangedListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PlayerManager.getInstance().removePlaybackListener(mPlayStatusChangedListener);
    }
}
