/*
 * Turns touch gestures over the player into playback controls: horizontal drags seek, vertical
 * drags change music-stream volume on the right half or window brightness on the left, a long
 * press starts a speed-up whose level follows the finger, a double tap toggles play or passes a
 * side tap to DoubleTapView, and a pinch zooms the video. onDown resets per-gesture state, the
 * scroll, long-press and scale callbacks update it, and onEndGesture commits any pending seek and
 * clears everything. The flags scaleArmed, scaling, gestureLocked and inEdge are shared across
 * these paths, so a confirmed pinch blocks scrolling and long press. The shared value
 * timer_update_enable is switched off while dragging to seek, and the final seek is posted through
 * seekRunnable after a delay.
 */
package com.torlabex.download.engine.player.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalia.music.base.ui.view.VideoPlayHeaderView;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.mp4mp3.R;
import com.torlabex.download.engine.event.GestureSingleTapEvent;
import com.torlabex.download.engine.event.HideControlCoverEvent;
import com.torlabex.download.engine.event.VideoScaleBeginEvent;
import com.torlabex.download.engine.event.VideoScaleEndEvent;
import com.torlabex.download.engine.ui.view.DoubleTapView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import np.NPFog;

import unnamed.ActivityTracker;
import unnamed.CoverBase;
import unnamed.CoverReceiver;
import unnamed.DeferredTask;
import unnamed.DurationText;
import unnamed.EventPoster;
import unnamed.GestureCallback;
import unnamed.IndexedTask;
import unnamed.PlaybackInfo;
import unnamed.PlayerManager;
import unnamed.SharedValues;
import unnamed.SpeedUpTracker;
import unnamed.TaskExecutor;
import unnamed.TimeText;
import unnamed.ValueUpdateListener;

public class GestureCover extends CoverBase implements GestureCallback {

    public enum TouchArea { LEFT, CENTER, RIGHT, NONE }

    // CENTER/LEFT/RIGHT 判定：LEFT 0-0.35 / CENTER 0.35-0.65 / RIGHT 0.65-1.0
    private static final float DOUBLE_TAP_LEFT_BOUND  = 0.35f;
    private static final float DOUBLE_TAP_RIGHT_BOUND = 0.65f;

    /**
     * Player event code checked in onPlayerEvent; receiving it turns gestures back on.
     */
    private static final int GESTURE_ENABLE_CHANGE = -99015;

    public View volumeLayout;
    public View brightnessLayout;
    public ImageView volumeIcon;
    public TextView  volumeText;
    public TextView  brightnessText;
    public View progressLayout;
    public TextView seekOffsetText;
    public TextView seekPositionText;

    /**
     * Main-looper handler for seekRunnable; removing callbacks before each post keeps a single
     * delayed seek pending.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AudioManager audioManager;
    public int maxVolume;
    public int initialVolume;
    /**
     * Window brightness at the start of the current drag; -1 means not read yet, so the first
     * left-side drag of a gesture loads it from the window.
     */
    public float brightness  = -1f;

    /**
     * Set in onDown so direction and side are decided once, from the first scroll of each gesture.
     */
    public boolean firstScroll;
    public boolean horizontalSeek;
    public boolean rightSide;
    public int viewWidth, viewHeight;
    /**
     * Seek position in milliseconds, clamped to 0..duration in onScroll and committed in
     * onEndGesture.
     */
    public long seekTarget;
    public boolean seeking;
    /**
     * Target handed to seekRunnable at gesture end; stays -1 until the first committed seek.
     */
    public int pendingSeekPosition = -1;
    public VideoPlayHeaderView headerView;
    /**
     * Checked by onScroll and onScale before doing any work.
     */
    public boolean gestureEnabled  = true;
    /**
     * Set once a pinch passes spanThreshold; blocks scrolling and long press until onDown,
     * onScaleEnd or onEndGesture clears it.
     */
    public boolean gestureLocked   = false;

    // ── 长按倍速 ─────────────────────────────────────────────────────────────
    public DoubleTapView doubleTapView;
    /**
     * Created lazily in updateViewSize once the cover has a width; while it is null, long press
     * does nothing.
     */
    public SpeedUpTracker speedUpHelper;

    // ── 双指缩放 ─────────────────────────────────────────────────────────────
    public TextView scaleText;

    /**
     * Reused bundle for the private event sent to the controller cover while seeking.
     */
    public Bundle extras;

    /**
     * Fixed in onDown when the touch starts within edgeSize of any border; it blocks long press
     * and pinch for that gesture.
     */
    public boolean inEdge   = false;

    public boolean scaleArmed    = false; // onScaleBegin 成功，等待 span diff 确认
    public boolean scaling       = false; // span diff 阈值已跨过，正式进入缩放
    public float   initialSpan   = 0f;

    public int   edgeSize      = 0;       // 边缘禁区宽度（dp → px）
    public float minSpan       = 0f;      // 首指/第二指最小间距（dp → px）
    public float spanThreshold = 0f;      // 确认缩放的最小 span 差值

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public final void initState() {
        extras             = new Bundle();
        audioManager       = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume          = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Density-scaled sizes; at density 3.0 the edge band is 60 px, the minimum pinch span 48
        // px and the pinch confirmation threshold 6 px.
        edgeSize           = Math.round(getContext().getResources().getDisplayMetrics().density * 20.0f);
        minSpan            = Math.round(getContext().getResources().getDisplayMetrics().density * 16.0f);
        spanThreshold      = Math.round(getContext().getResources().getDisplayMetrics().density * 2.0f);
    }

    @Override
    public final void clearHeaderView() {
        // Every headerView call in this class is null-checked, so clearing it just stops header
        // notifications.
        headerView = null;
    }

    @Override
    public final View createView(Context context) {
        // progressLayout and scaleText are later used without null checks, so this view must be
        // created before gestures arrive.
        View v = View.inflate(context, R.layout.de_layout_gesture_cover, null);
        volumeLayout     = v.findViewById(NPFog.d(2114462377));
        brightnessLayout = v.findViewById(NPFog.d(2114462419));
        volumeIcon       = v.findViewById(NPFog.d(2114462376));
        volumeText       = v.findViewById(NPFog.d(2114462379));
        brightnessText   = v.findViewById(NPFog.d(2114462381));
        progressLayout   = v.findViewById(NPFog.d(2114462380));
        seekOffsetText   = v.findViewById(NPFog.d(2114462382));
        seekPositionText = v.findViewById(NPFog.d(2114462383));
        doubleTapView    = v.findViewById(NPFog.d(2114462285));
        scaleText        = v.findViewById(NPFog.d(2114463321));
        return v;
    }

    @Override
    public final void onPlayerEvent(int event, Bundle bundle) {
        // The bundle is ignored; this code is the one event that changes state here.
        if (event == GESTURE_ENABLE_CHANGE) {
            gestureEnabled = true;
        }
    }

    @Override
    public final void onErrorEvent(int event, Bundle bundle) { }

    @Override
    public final void onDown(MotionEvent event) {
        seeking  = false;
        firstScroll = true;
        // Volume at touch-down is the base that right-side vertical drags add to; a negative
        // reading is clamped to 0.
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (initialVolume < 0) initialVolume = 0;

        // Edge status is decided once here, so a pinch or long press that began near a border
        // stays disabled even if the fingers move inward.
        inEdge = event != null && isInEdge(event.getX(), event.getY());

        // 重置缩放状态
        scaleArmed  = false;
        scaling     = false;
        gestureLocked = false;
    }

    @Override
    public final void onSingleTapConfirmed(MotionEvent event) {
        // Forwards the raw MotionEvent on the event bus instead of handling the tap here.
        EventPoster.getDefault().post(new GestureSingleTapEvent(event));
    }


    @Override
    public final void onEndGesture() {
        // -1 marks both bases unread so the next gesture takes fresh values.
        initialVolume = -1;
        brightness    = -1f;

        if (volumeLayout     != null) volumeLayout.setVisibility(View.GONE);

        if (brightnessLayout != null) brightnessLayout.setVisibility(View.GONE);

        setProgressVisible(false);
        long target = seekTarget;
        // A seek is committed only when a horizontal drag actually entered seeking; timer updates
        // stay off and the 300 ms post replaces any seek still pending.
        if (target >= 0 && seeking) {
            receiverGroup.sharedValues.putBoolean("timer_update_enable", false);
            pendingSeekPosition = (int) target;
            mainHandler.removeCallbacks(seekRunnable);
            mainHandler.postDelayed(seekRunnable, 300L);
            if (headerView != null) headerView.onGestureSeekEnd(target, true);
            // Reset so a later gesture without a horizontal drag cannot reuse this target.
            seekTarget = 0;
        } else {
            // No seek happened, so timer updates resume at once and the header is told the seek
            // was cancelled.
            receiverGroup.sharedValues.putBoolean("timer_update_enable", true);
            if (headerView != null) headerView.onGestureSeekCancel();
        }
        seeking = false;

        // 取消倍速
        SpeedUpTracker tracker = speedUpHelper;
        // State 0 is idle; the speed saved at long-press start is passed to onCancelSpeedUp after
        // the tracker is reset to 1x.
        if (tracker != null && tracker.state != 0) {
            float savedRate = tracker.savedSpeed;
            tracker.state = 0;
            tracker.startX = 0f;
            tracker.currentSpeed = 1.0f;
            tracker.savedSpeed = 1.0f;
            tracker.fromRightEdge = false;
            doubleTapView.onCancelSpeedUp(savedRate);
        }

        // 取消缩放
        scaleText.setVisibility(View.GONE);
        gestureLocked = false;
        scaleArmed    = false;
        scaling       = false;
        inEdge        = false;
    }

    /**
     * True when the point lies within edgeSize px of any side; with edgeSize 60 on a 1080-wide
     * view, x ≤ 60 or x ≥ 1020 counts as edge.
     */
    public final boolean isInEdge(float x, float y) {
        int w = getViewWidth();
        int h = getViewHeight();
        // 视图尚未 layout，动态获取一次
        if (w <= 0 || h <= 0) {
            updateViewSize();
            w = viewWidth;
            h = viewHeight;
        }
        return x <= edgeSize || x >= w - edgeSize || y <= edgeSize || y >= h - edgeSize;
    }

    /**
     * Splits by doubleTapView width; at width 1000, x < 350 is LEFT, x > 650 is RIGHT, and
     * 350..650 inclusive is CENTER.
     */
    private TouchArea resolveTouchArea(float x) {
        float w = doubleTapView.getWidth();

        if (x < DOUBLE_TAP_LEFT_BOUND * w) {
            return TouchArea.LEFT;
        } else if (x > w * DOUBLE_TAP_RIGHT_BOUND) {
            return TouchArea.RIGHT;
        } else {
            return TouchArea.CENTER;
        }
    }

    /**
     * Registered and removed with the shared values in registerListener and unregisterListener.
     */
    public final ValueUpdateListener playerListener = new ValueUpdateListener(this, 1);

    @Override
    public final void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Refreshed on every scroll so the forbidden area and ratios use the current size, and so
        // speedUpHelper can be created.
        updateViewSize();
        // 缩放激活时，禁止 Scroll 处理
        if (!gestureEnabled || gestureLocked || scaleArmed || scaling) return;

        float startX = e1.getX();
        float startY = e1.getY();

        // 禁区：左右各 6%、上下各 12% 的区域不响应滑动控制进度/音量/亮度
        float edgeX = (float) (viewWidth * 0.06);
        float edgeY = (float) (viewHeight * 0.12);
        boolean inForbiddenArea = startX < edgeX || startX > viewWidth - edgeX
                || startY < edgeY || startY > viewHeight - edgeY;
        if (inForbiddenArea) return;

        // Both deltas are measured from the touch-down point, not per event; a positive deltaY
        // means the finger moved up.
        float deltaY = startY - e2.getY();
        float deltaX = startX - e2.getX();

        if (firstScroll) {
            // Ties count as horizontal; rightSide is judged from the start point, not the current
            // one.
            horizontalSeek = Math.abs(distanceX) >= Math.abs(distanceY);
            rightSide      = startX > viewWidth * 0.5f;
            firstScroll    = false;
        }

        if (horizontalSeek) {
            // Moving right makes deltaX negative, so the ratio is positive and seeks forward.
            float progressRatio = -deltaX / viewWidth;
            PlaybackInfo player = getPlayer();
            long duration = player == null ? 0 : player.getDuration();
            // Without a player or with a non-positive duration there is nothing to seek.
            if (duration <= 0) return;

            boolean wasNotSeeking = !seeking;
            seeking = true;
            // The header gets a single start notice per gesture because seeking stays true until
            // the gesture ends.
            if (wasNotSeeking && headerView != null) headerView.onGestureSeekStart();

            Boolean timerEnabled = (Boolean) ((ConcurrentHashMap) receiverGroup.sharedValues.valueMap)
                    .get("timer_update_enable");
            if (timerEnabled != null && timerEnabled) {
                receiverGroup.sharedValues.putBoolean("timer_update_enable", false);
            }

            PlaybackInfo positionPlayer = getPlayer();
            long current = positionPlayer == null ? 0 : positionPlayer.getCurrentPosition();
            PlaybackInfo durationPlayer = getPlayer();
            duration = durationPlayer == null ? 0 : durationPlayer.getDuration();
            PlaybackInfo halfPlayer = getPlayer();
            // Forward drags are limited by the remaining time and backward drags by the elapsed
            // time, both capped at half the duration; with duration 600000, position 100000 and a
            // half-width right drag, maxDelta is 300000, delta 150000 and the target 250000.
            long maxDelta = Math.min((halfPlayer == null ? 0 : halfPlayer.getDuration()) / 2,
                    progressRatio < 0 ? current : duration - current);
            long delta = (long) (maxDelta * progressRatio);
            long target = current + delta;
            seekTarget = target;
            if (target > duration) {
                seekTarget = duration;
            } else if (target <= 0) {
                seekTarget = 0;
                delta = -current;
            }

            if (headerView != null) headerView.onGestureSeeking(seekTarget);

            // Whole seconds of the offset; below one second the header has already been updated
            // but the cover, panel and labels are not.
            int intDelta = (int) delta / 1000;
            if (intDelta == 0) return;

            // Target and duration travel as int milliseconds in the reused extras bundle.
            extras.putInt("int_arg1", (int) seekTarget);
            extras.putInt("int_arg2", (int) duration);
            Bundle bundle = extras;
            if (receiverGroup != null && !TextUtils.isEmpty("controller_cover")) {
                CoverReceiver receiver = receiverGroup.getReceiver("controller_cover");
                if (receiver != null) receiver.onPrivateEvent(bundle);
            }
            setProgressVisible(true);
            // A -75 s offset becomes "- " followed by DurationText's rendering of 75.
            String deltaStr = (intDelta > 0 ? "+" : "-") + " "
                    + DurationText.formatSeconds(Math.abs(intDelta));
            seekOffsetText.setText(deltaStr);
            String posStr = TimeText.formatMillis(seekTarget) + " / " + TimeText.formatMillis(duration);
            seekPositionText.setText(posStr);
        } else {
            // Drags longer than the view height are ignored instead of clamped.
            if (Math.abs(deltaY) > viewHeight) return;

            if (rightSide) {
                seeking = false;
                // 音量
                int newVolume = (int) (deltaY / viewHeight * maxVolume) + initialVolume;
                if (newVolume > maxVolume) newVolume = maxVolume;
                if (newVolume < 0)         newVolume = 0;
                // Flag 0 changes the level without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

                // 11 of 15 shows 73%; 0% shows OFF with the mute icon.
                int volumePercent = (int) (newVolume * 1d / maxVolume * 100);
                String volumeText = volumePercent + "%";
                if (volumePercent == 0) volumeText = "OFF";

                int resId = volumePercent == 0
                        ? R.drawable.de_ic_volume_off_white
                        : R.drawable.de_ic_volume_up_white;
                if (volumeIcon != null) volumeIcon.setImageResource(resId);
                // The other two panels are hidden so only the volume panel shows.
                if (brightnessLayout != null) brightnessLayout.setVisibility(View.GONE);
                setProgressVisible(false);
                if (this.volumeLayout != null) this.volumeLayout.setVisibility(View.VISIBLE);

                if (this.volumeText != null) this.volumeText.setText(volumeText);
            } else {
                // 亮度
                float delta = deltaY / viewHeight;
                seeking = false;

                Context context = getContext();
                // Uses the context's activity or else the top tracked one; without an activity the
                // drag is ignored.
                Activity activity = context instanceof Activity
                        ? (Activity) context : ActivityTracker.instance.getTopActivity();
                if (activity == null) return;

                if (brightness < 0) {
                    brightness = activity.getWindow().getAttributes().screenBrightness;
                    // A non-positive screenBrightness means the window does not override
                    // brightness, so the drag starts from 0.5.
                    if (brightness <= 0f) {
                        brightness = 0.5f;
                    } else if (brightness < 0.01f) {
                        brightness = 0.01f;
                    }
                }
                if (volumeLayout != null) volumeLayout.setVisibility(View.GONE);
                setProgressVisible(false);
                if (brightnessLayout != null) brightnessLayout.setVisibility(View.VISIBLE);

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Applied relative to the base read at gesture start, not cumulatively; base 0.5
                // with the finger 30% of the height higher gives 0.8, kept within 0.01..1.0.
                lp.screenBrightness = brightness + delta;
                if (lp.screenBrightness > 1.0f) {
                    lp.screenBrightness = 1.0f;
                } else if (lp.screenBrightness < 0.01f) {
                    lp.screenBrightness = 0.01f;
                }
                String percentText = ((int) (lp.screenBrightness * 100)) + "%";
                if (brightnessText != null) brightnessText.setText(percentText);
                // Writing the params back applies the new brightness to the window.
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public final void onRawScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Runs whenever a speed-up is active, without the gestureEnabled and pinch checks used by
        // onScroll.
        if (speedUpHelper == null || speedUpHelper.state == 0) return;

        float newSpeed = checkSpeed(speedUpHelper, e2.getX());

        // checkSpeed returns -1 when the level is unchanged, so only real changes reach the view.
        if (newSpeed > 0 ) doubleTapView.onScrollSpeedUp(newSpeed);
    }

    // 根据手指相对长按起点的水平位移切换倍速档位；档位变化时返回新倍速，否则返回 -1
    private float checkSpeed(SpeedUpTracker tracker, float x) {
        float offset = x - tracker.startX;
        // State 1 means pressed but not yet moved past touchSlop; passing it moves to state 2 for
        // good.
        if (tracker.state == 1) {
            // 位移未超过防误触阈值，不切换档位
            if (Math.abs(offset) < tracker.touchSlop) return -1f;
            tracker.state = 2;
        }
        float step = tracker.stepDistance;
        float hysteresis = tracker.hysteresis;
        float current = tracker.currentSpeed;
        // 3x is the default whenever no branch picks a lower level; hysteresis widens the band
        // needed to leave the current level.
        float speed = 3.0f;
        // From the right edge, 3x holds within 0.35 × step left of the start, further left gives
        // 2x and beyond one step gives 1.5x.
        if (tracker.fromRightEdge) {
            float rightZone = 0.35f * step;
            if (current == 3.0f) {
                if (offset < -rightZone - hysteresis) {
                    speed = offset < -step ? 1.5f : 2.0f;
                }
            } else if (current == 2.0f) {
                if (offset < -rightZone) {
                    speed = offset < -step ? 1.5f : 2.0f;
                }
            } else if (current == 1.5f) {
                if (offset > -step + hysteresis) {
                    if (offset < -rightZone) speed = 2.0f;
                } else {
                    speed = 1.5f;
                }
            }
        } else if (current == 3.0f) {
            if (offset < step - hysteresis) {
                speed = offset < -step ? 1.5f : 2.0f;
            }
        } else if (current == 1.5f) {
            if (offset > -step + hysteresis) {
                if (offset <= step) speed = 2.0f;
            } else {
                speed = 1.5f;
            }
        } else if (offset <= step) {
            speed = offset < -step ? 1.5f : 2.0f;
        }
        // The tracker keeps the new level so the next move is judged against it.
        if (speed != current) {
            tracker.currentSpeed = speed;
            return speed;
        }
        return -1f;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // 锁定状态下忽略
        if (gestureLocked || scaleArmed || scaling || inEdge) return;
        updateViewSize();
        // Checks the press point again after the size refresh, since inEdge only covers the
        // touch-down point.
        if (isInEdge(e.getX(), e.getY())) return;

        if (speedUpHelper == null) return;

        float x          = e.getX();
        // Current player speed is saved so it can be passed back when the speed-up ends.
        float rate       = PlayerManager.getInstance().getSpeed();

        speedUpHelper.startX = x;
        speedUpHelper.savedSpeed = rate;
        speedUpHelper.state = 1;
        // 从右侧区域长按起步为 3 倍速，否则为 2 倍速
        speedUpHelper.fromRightEdge = x >= speedUpHelper.width - speedUpHelper.rightZoneWidth;
        speedUpHelper.currentSpeed = speedUpHelper.fromRightEdge ? 3.0f : 2.0f;
        doubleTapView.onStartSpeedUp(speedUpHelper.currentSpeed);
        // 隐藏控制条
        EventPoster.getDefault().post(new HideControlCoverEvent());
    }

    @Override
    public final void onDoubleTap(MotionEvent event) {
        // CENTER toggles playback and runs IndexedTask(23); LEFT and RIGHT go to DoubleTapView
        // with the area.
        float x = event.getX();

        TouchArea area = resolveTouchArea(x);
        if (area == TouchArea.CENTER) {
            PlayerManager.getInstance().togglePlayPause();
            TaskExecutor.execute(new IndexedTask(23));
            return;
        }
        doubleTapView.onDoubleTap(event, area);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // 首指按下时位于边缘禁区 → 不激活
        boolean f = inEdge;
        if (f) {
            gestureLocked = false;
            scaleArmed    = false;
            scaling       = false;
            return false;
        }

        // 最小间距：首指与第二指间距须 >= minSpan，防误触
        float span = detector.getCurrentSpan();
        if (span < minSpan) {
            gestureLocked = false;
            scaleArmed    = false;
            scaling       = false;
            return false;
        }

        // 条件满足，进入 armed 状态，等待 span diff 阈值确认
        scaleArmed    = true;
        scaling       = false;
        // Baseline for the threshold check in onScale; the scale begin event is posted before the
        // pinch is confirmed.
        initialSpan   = detector.getCurrentSpan();  // 激活时刻的 span 作基准
        gestureLocked = false;
        scaleText.setVisibility(View.GONE);
        EventPoster.getDefault().post(new VideoScaleBeginEvent());
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // An edge start or disabled gestures declines every scale step.
        if (inEdge || !gestureEnabled) return false;

        float span = detector.getCurrentSpan();

        // armed 状态：检查 span diff 是否跨过阈值
        if (!scaling) {
            if (!scaleArmed) return false;
            // With a 6 px threshold and a 300 px baseline, 304 px stays armed and 307 px starts
            // scaling and locks out scroll and long press.
            if (Math.abs(span - initialSpan) >= spanThreshold) {
                scaling      = true;
                scaleArmed   = false;
                gestureLocked = true;
                showScaleText();
            } else {
                return false;   // 阈值未到，继续等待
            }
        }

        // 正式缩放：忽略 scaleFactor ≈ 1.0 的帧（抖动）
        float rawFactor = detector.getScaleFactor();
        // Factors within 0.005 of 1.0 are dropped as jitter.
        if (Math.abs(rawFactor - 1f) < 0.005f) return false;

        float newScale = PlayerManager.getInstance().getVideoScale() * rawFactor;
        // Scale 1.2 × factor 1.1 gives 1.32, kept within 1..4; at exactly 1.0 the aspect ratio
        // returns to fit-parent.
        newScale = Math.max(1f, Math.min(newScale, 4f));
        PlayerManager.getInstance().setVideoScale(newScale);
        showScaleText();
        if (newScale == 1.0f) {
            PlayerManager.getInstance().applyAspectRatio(AspectRatio.AspectRatio_FIT_PARENT, true);
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Clears all pinch flags and inEdge, so the next gesture starts fresh even before onDown.
        gestureLocked = false;
        scaleArmed    = false;
        scaling       = false;
        inEdge        = false;
        scaleText.setVisibility(View.GONE);
        EventPoster.getDefault().post(new VideoScaleEndEvent());
    }

    // ── 公共辅助 ───────────────────────────────────────────────────────────────
    public final void updateViewSize() {
        // Uses coverView without a null check, unlike getViewWidth, so the cover view must exist.
        View view = coverView;
        viewWidth  = view.getWidth();
        viewHeight = view.getHeight();
        // 首次拿到有效宽度时创建倍速跟踪器
        if (speedUpHelper == null && viewWidth > 0) {
            speedUpHelper = new SpeedUpTracker(viewWidth);
        }
    }

    /**
     * Returns 0 without a cover view, which makes isInEdge refresh the size.
     */
    private int getViewWidth() {
        return coverView != null ? coverView.getWidth() : 0;
    }

    private int getViewHeight() {
        return coverView != null ? coverView.getHeight() : 0;
    }

    public final void setProgressVisible(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ── 核心调整 ────────────────────────────────────────────────────────────────
    public final void showScaleText() {
        // The format resource receives the integer percent and a "%" suffix; a scale of 1.32 gives
        // 132.
        scaleText.setText(getContext().getString(NPFog.d(2115185001),
                (int) (PlayerManager.getInstance().getVideoScale() * 100.0f), "%"));
        scaleText.setVisibility(View.VISIBLE);
        EventPoster.getDefault().post(new HideControlCoverEvent());
    }

    /**
     * Posted by onEndGesture 300 ms after release with pendingSeekPosition set.
     */
    public final DeferredTask seekRunnable = new DeferredTask(this, 15);

    @Override
    public final int getCoverLevel() {
        return CoverBase.levelOf(0, 0);
    }

    @Override
    public final void registerListener() {
        // Adds playerListener to the shared values so they can notify this cover.
        receiverGroup.sharedValues.registerListener(playerListener);
    }

    @Override
    public final void unregisterListener() {
        // Removes playerListener from both the listener key map and the listener list of the
        // shared values.
        SharedValues values = this.receiverGroup.sharedValues;
        ((ConcurrentHashMap) values.listenerKeys).remove(this.playerListener);
        ((CopyOnWriteArrayList) values.listeners).remove(this.playerListener);
    }
}
