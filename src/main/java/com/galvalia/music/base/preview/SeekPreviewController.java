/*
 * Shows thumbnail frames while the user scrubs through a track, using a seek bar or a gesture.
 * Position updates arrive on the main thread. Delayed Handler tasks throttle them into frame
 * requests, and the pace depends on whether content is local and on a device capability level.
 * Requests go into one pending slot that a single background executor drains through the current
 * FrameProvider, and bucketed results land in a shared LruCache. Decoded bitmaps are posted back
 * to the main thread. Each result is tagged with a source version, so results that arrive after
 * setSource are dropped.
 */
package com.galvalia.music.base.preview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.LruCache;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.logger.SLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import seekpreview.FrameProvider;
import seekpreview.PreviewView;

public class SeekPreviewController {

    /**
     * Chooses the scheduling path in onPositionChanged. GESTURE uses the coarse gesture buckets
     * and skips the exact-frame path, while SEEK_BAR uses the preview and exact paths.
     */
    public enum SeekInputMode {
        SEEK_BAR,
        GESTURE
    }

    /**
     * Throttle and debounce delays for the local preview, idle (non-local) preview, local exact
     * and idle exact paths, all derived from the capability in the constructor.
     */
    private final long previewIntervalMs;
    private final long idleIntervalMs;
    private final long exactIntervalMs;
    private final long idleExactIntervalMs;

    private PreviewView previewView;
    private final PreviewPolicy policy;
    /**
     * Holds bucketed frames from both bucket kinds in one cache. It is sized in kilobytes through
     * sizeOf and is written from the executor thread and read on the main thread.
     */
    private final LruCache<Long, Bitmap> frameCache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so decodes, warm-up and provider releases run one at a time in submission
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Each field holds the pending Handler callback of its kind, or null. The schedule methods
     * check for null to avoid posting a second trailing task, and the cancel helpers null them
     * after removeCallbacks.
     */
    private Runnable previewTask;
    private Runnable exactTask;
    private Runnable idlePreviewTask;
    private Runnable idleExactTask;
    private Runnable gestureTask;

    private final int cacheSize;

    /**
     * Volatile because the executor thread polls it to stop draining requests after release.
     */
    private volatile boolean released = false;

    private MusicItemInfo currentItem;
    private FrameProvider frameProvider;
    private SeekInputMode inputMode = SeekInputMode.SEEK_BAR;

    private boolean active = false;
    private boolean localContent = false;
    /**
     * Latest scrub position, clamped to at least 0, or -1 after resetState. Delayed tasks read it
     * when they run, so a trailing task always uses the newest position rather than the one it was
     * posted for.
     */
    private volatile long latestPreviewPositionMs = -1;
    private long lastPreviewTimeMs = 0;
    private long lastIdleTimeMs = 0;
    /**
     * Last bucket requested per path, used to skip a repeat request for the same bucket. -1 means
     * none, which no clamped bucket can equal.
     */
    private long lastPreviewKey = -1;
    private long lastIdleKey = -1;
    /**
     * Last 1500 ms gesture bucket shown or requested, or -1.
     */
    private long lastBucketMs = -1;
    private long lastGestureTimeMs = 0;

    /**
     * True while processPendingRequests owns the executor. It is set only under the monitor
     * together with warmUpRunning, so at most one of warm-up and request processing is started at
     * a time.
     */
    private volatile boolean previewTaskRunning = false;
    /**
     * One-slot mailbox between the main thread and the executor. A newer request overwrites an
     * older one, and pendingUseBucket false marks an exact request.
     */
    private volatile boolean hasPendingPreviewRequest = false;
    private volatile long pendingPreviewPositionMs = -1;
    private volatile boolean pendingUseBucket = true;
    private volatile long pendingSourceVersion = 0;
    /**
     * Describes the decode now in progress so enqueueRequest can decide whether to cancel it. -1
     * and version 0 mean idle.
     */
    private volatile long runningPreviewPositionMs = -1;
    private volatile boolean runningUseBucket = true;
    private volatile long runningSourceVersion = 0;
    private volatile boolean warmUpRunning = false;
    /**
     * Starts at 1 and only grows in setSource. 0 is used in the pending and running slots to mean
     * no request.
     */
    private volatile long sourceVersion = 1;
    /**
     * Last exact target and the source it was for, used by shouldRequestExact to throttle exact
     * requests by distance.
     */
    private long exactRequestPositionMs = -1;
    private long exactRequestSourceVersion = -1;
    /**
     * Position of the frame currently in the view, or -1. applyDecodedFrame compares against it so
     * that only results nearer the scrub position replace it.
     */
    private long shownPositionMs = -1;
    /**
     * Exact-loading indicator state. It is cleared only when a result or a failure for this same
     * target arrives, or by hideExactLoadingState.
     */
    private volatile boolean exactPreviewLoading = false;
    private volatile long exactLoadingPositionMs = -1;
    /**
     * Consecutive decode failures counted by recordFailure. Two of them open a settle window that
     * lasts until settleUntilMs.
     */
    private int failureCount = 0;
    private long settleUntilMs = 0;

    private final PreviewCapabilityHelper.PreviewCapability capability;

    /**
     * The capability sets every throttle interval, the cache budget and the speed multipliers. The
     * controller starts with no item and the no-op provider, so it decodes nothing until
     * setSource.
     */
    public SeekPreviewController(PreviewCapabilityHelper.PreviewCapability cap) {
        this.capability = cap;

        previewIntervalMs = PreviewCapabilityHelper.getRetryDelayMs(cap);
        idleIntervalMs = PreviewCapabilityHelper.getWarmupMs(cap);
        exactIntervalMs = PreviewCapabilityHelper.getTimeoutMs(cap);
        idleExactIntervalMs = PreviewCapabilityHelper.getMaxBufferMs(cap);
        policy = new PreviewPolicy(cap, 50L * 1024L * 1024L * 1024L);

        // cacheSizeFor returns kilobytes, which matches sizeOf. HIGH gives 12 * 1024 KB, about 12
        // MB of bitmaps.
        cacheSize = cacheSizeFor(cap);
        frameCache = new LruCache<Long, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Long key, Bitmap value) {
                try {
                    return Math.max(1, value.getByteCount() / 1024);
                } catch (Throwable ignored) {
                    return 1;
                }
            }
        };

        currentItem = null;
        frameProvider = EmptyFrameProvider.getInstance();
        localContent = false;
    }

    /**
     * Minimum distance between successive exact requests, a fraction of the track duration clamped
     * to a range. Local content of 3,000,000 ms gives 600 ms, and MEDIUM scales that to roughly
     * 780. Remote content gives 1500 ms, and LOW scales that to 2700.
     */
    private long computeThrottleIntervalMs() {
        long baseInterval;
        long durationMs = getDurationMs();
        if (localContent) {
            if (durationMs <= 0) {
                baseInterval = 500;
            } else {
                float percentage = 0.0002f;
                baseInterval = (long) (durationMs * percentage);
                baseInterval = clamp(baseInterval, 500, 1500);
            }
        } else {
            if (durationMs <= 0) {
                baseInterval = 2000;
            } else {
                float percentage = 0.0005f;
                baseInterval = (long) (durationMs * percentage);
                baseInterval = clamp(baseInterval, 1000, 3000);
            }
        }

        switch (capability) {
            case HIGH:
                return baseInterval;
            case MEDIUM:
                return (long) (baseInterval * 1.3f);
            case LOW:
                return (long) (baseInterval * 1.8f);
            // Any other capability gets Long.MAX_VALUE, so shouldRequestExact then allows only the
            // first exact request per source.
            default:
                return Long.MAX_VALUE;
        }
    }

    private long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public void beginSeekBar() {
        beginSeek(SeekInputMode.SEEK_BAR);
    }

    /**
     * Starts a scrub session. It drops pending and running bookkeeping, queued tasks and any
     * in-flight decode, then clears and shows the view. The throttle timestamps lastPreviewTimeMs
     * and lastIdleTimeMs are kept, so a leading-edge frame may wait out the remaining interval.
     */
    public void beginSeek(SeekInputMode mode) {
        if (released) {
            return;
        }
        inputMode = mode;

        hasPendingPreviewRequest = false;
        pendingPreviewPositionMs = -1;
        pendingUseBucket = true;
        pendingSourceVersion = 0;

        runningPreviewPositionMs = -1;
        runningUseBucket = true;
        runningSourceVersion = 0;

        active = true;

        // Clearing the pending slot before cancelling the tasks and the provider keeps a leftover
        // request from a previous session from being shown.
        cancelAllTasks();

        frameProvider.cancel();

        hideExactLoadingState();

        lastPreviewKey = -1;
        lastIdleKey = -1;
        lastGestureTimeMs = 0;
        shownPositionMs = -1;
        lastBucketMs = -1;

        // The bitmap is cleared before show so that a frame from the previous scrub does not
        // appear at the new position.
        if (previewView != null) {
            previewView.clearBitmap();
            previewView.show();
        }
    }

    /**
     * Main-thread entry for each scrub update. It records the clamped position and updates the
     * time label, then routes to the gesture, local or idle scheduling path, each gated by the
     * policy for the current item.
     */
    public void onPositionChanged(long positionMs) {
        if (released || !active) {
            return;
        }
        latestPreviewPositionMs = Math.max(0, positionMs);
        if (previewView != null) {
            // In gesture mode it passes -1 instead of the position.
            previewView.updateTime(inputMode == SeekInputMode.GESTURE ? -1 : latestPreviewPositionMs);
        }

        if (!canDecode(currentItem)) {
            return;
        }

        // Gesture scrubbing only produces frames for local content, and it never starts an exact
        // request.
        if (inputMode == SeekInputMode.GESTURE) {
            if (localContent && canGestureSeek(currentItem)) {
                scheduleGestureSeek();
            }
            return;
        }

        // Local content gets a throttled bucketed frame plus a debounced exact frame. Each call
        // cancels the idle tasks of the other path inside the schedulers.
        if (localContent) {
            if (canPreviewSeek(currentItem)) {
                schedulePreviewSeek();
            }
            if (canExactSeek(currentItem)) {
                scheduleExactSeek();
            }
        } else {
            // Non-local content uses the slower idle intervals, which are also suppressed during a
            // settle window after repeated failures.
            if (canPreviewSeek(currentItem)) {
                scheduleIdlePreviewSeek();
            }
            if (canExactSeek(currentItem)) {
                scheduleIdleExactSeek();
            }
        }
    }

    /**
     * Ends the session and hides the view. Unlike stopPreview it records the final position as
     * latestPreviewPositionMs. The flag active is set false first, so main-thread callbacks
     * already posted by the executor return without touching the view.
     */
    public void hidePreviewAt(long positionMs) {
        if (released) {
            return;
        }
        active = false;
        latestPreviewPositionMs = Math.max(0, positionMs);

        cancelAllTasks();

        frameProvider.cancel();

        hasPendingPreviewRequest = false;
        pendingPreviewPositionMs = -1;
        pendingUseBucket = true;

        runningPreviewPositionMs = -1;
        runningUseBucket = true;
        runningSourceVersion = 0;

        lastBucketMs = -1;
        if (previewView != null) {
            previewView.hide();
        }

        hideExactLoadingState();

        inputMode = SeekInputMode.SEEK_BAR;
        lastGestureTimeMs = 0;
    }

    /**
     * Same teardown as hidePreviewAt, except that latestPreviewPositionMs keeps its last value.
     */
    public void stopPreview() {
        if (released) {
            return;
        }
        active = false;

        cancelAllTasks();

        frameProvider.cancel();

        hasPendingPreviewRequest = false;
        pendingPreviewPositionMs = -1;
        pendingUseBucket = true;

        runningPreviewPositionMs = -1;
        runningUseBucket = true;
        runningSourceVersion = 0;

        lastBucketMs = -1;
        if (previewView != null) {
            previewView.hide();
        }

        hideExactLoadingState();

        inputMode = SeekInputMode.SEEK_BAR;
        lastGestureTimeMs = 0;
    }

    /**
     * Idempotent final shutdown. After it, every public method returns early because released is
     * checked first.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        active = false;

        cancelAllTasks();

        hasPendingPreviewRequest = false;
        pendingPreviewPositionMs = -1;
        pendingUseBucket = true;

        runningPreviewPositionMs = -1;
        runningUseBucket = true;
        runningSourceVersion = 0;

        inputMode = SeekInputMode.SEEK_BAR;
        lastGestureTimeMs = 0;
        lastBucketMs = -1;

        // Swapping in the no-op provider before releasing the old one means any later call through
        // frameProvider reaches an object that is safe to call. Errors from the old provider are
        // logged and otherwise ignored.
        FrameProvider provider = frameProvider;
        frameProvider = EmptyFrameProvider.getInstance();
        try {
            provider.cancel();
            provider.release();
        } catch (Throwable e) {
            SLogger.d("SeekPreviewController release frameProvider error: " + e);
        }

        // shutdownNow interrupts the running decode and discards queued work, including any
        // warm-up or provider release that was still queued.
        executor.shutdownNow();
        frameCache.evictAll();

        if (previewView != null) {
            previewView.clearBitmap();
            previewView.hide();
        }
        hideExactLoadingState();
    }

    public void setPreviewView(PreviewView previewView) {
        this.previewView = previewView;
    }

    /**
     * Switches to a new item and provider. It cancels tasks and the old provider's decode, bumps
     * sourceVersion so in-flight results are dropped, wipes state and cache, then starts a warm-up
     * decode if the policy allows decoding.
     */
    public void setSource(MusicItemInfo item, FrameProvider provider) {
        if (released) {
            return;
        }
        cancelAllTasks();

        // If the policy refuses decoding, the passed provider is not stored and the no-op provider
        // is used instead.
        FrameProvider oldProvider = frameProvider;
        if (oldProvider != null) {
            oldProvider.cancel();
        }

        currentItem = item;
        localContent = isLocalContent(item);

        boolean canDecode = canDecode(item);

        // The increment must come before resetState and warm-up. Results posted by the executor
        // carry the old version and are rejected by applyDecodedFrame.
        sourceVersion++;
        resetState();
        frameCache.evictAll();

        if (previewView != null) {
            previewView.clearBitmap();
            previewView.hide();
        }
        hideExactLoadingState();

        if (canDecode) {
            // The old provider is released on the executor, so release runs after any decode
            // already queued on the single thread. Passing the same provider again keeps it alive.
            boolean shouldReleaseOldProvider = oldProvider != provider;
            frameProvider = provider;
            if (shouldReleaseOldProvider && oldProvider != EmptyFrameProvider.getInstance()) {
                releaseProviderAsync(oldProvider);
            }
            // resetState has just set latestPreviewPositionMs to -1, so warm-up here targets
            // position 0.
            long warmUpPosition = currentPositionOrZero();
            startWarmUp(warmUpPosition, sourceVersion);
        } else {
            frameProvider = EmptyFrameProvider.getInstance();
            if (oldProvider != null && oldProvider != EmptyFrameProvider.getInstance()) {
                releaseProviderAsync(oldProvider);
            }
        }
    }

    /**
     * Leading-edge throttle with one trailing call. If previewIntervalMs has passed since the last
     * frame it shows one now. Otherwise it posts one task for the remaining time. With an interval
     * of 200 and a last frame 50 ms ago, the task runs in 150 ms.
     */
    private void schedulePreviewSeek() {
        cancelIdlePreviewTask();
        cancelIdleExactTask();
        long now = SystemClock.uptimeMillis();
        long delta = now - lastPreviewTimeMs;

        if (delta >= previewIntervalMs) {
            cancelPreviewTask();
            lastPreviewTimeMs = now;
            showFrame(latestPreviewPositionMs, true);
        } else if (previewTask == null) {
            previewTask = this::runPreviewTask;
            mainHandler.postDelayed(previewTask, previewIntervalMs - delta);
        }
    }

    /**
     * Debounce: every position change restarts the timer, so an exact request fires only after
     * exactIntervalMs without movement.
     */
    private void scheduleExactSeek() {
        cancelExactTask();
        exactTask = this::runExactTask;
        mainHandler.postDelayed(exactTask, exactIntervalMs);
    }

    /**
     * Non-local counterpart of schedulePreviewSeek using idleIntervalMs. LOW capability gets no
     * idle preview frames at all.
     */
    private void scheduleIdlePreviewSeek() {
        cancelPreviewTask();
        cancelExactTask();

        if (capability == PreviewCapabilityHelper.PreviewCapability.LOW) {
            return;
        }
        if (!canPreviewSeek(currentItem)) {
            return;
        }
        if (isInSettleWindow()) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        long delta = now - lastIdleTimeMs;

        if (delta >= idleIntervalMs) {
            cancelIdlePreviewTask();
            lastIdleTimeMs = now;
            showFrame(latestPreviewPositionMs, false);
        } else if (idlePreviewTask == null) {
            idlePreviewTask = this::runIdlePreviewTask;
            mainHandler.postDelayed(idlePreviewTask, idleIntervalMs - delta);
        }
    }

    /**
     * Debounced like scheduleExactSeek but with idleExactIntervalMs. It is skipped during the
     * settle window.
     */
    private void scheduleIdleExactSeek() {
        cancelIdleExactTask();

        if (!canExactSeek(currentItem)) {
            return;
        }
        if (isInSettleWindow()) {
            return;
        }

        idleExactTask = this::runIdleExactTask;
        mainHandler.postDelayed(idleExactTask, idleExactIntervalMs);
    }

    /**
     * Fixed 180 ms throttle. After beginSeek the timestamp is 0, so the first gesture update shows
     * a frame at once.
     */
    private void scheduleGestureSeek() {
        cancelPreviewTask();
        cancelExactTask();
        cancelIdlePreviewTask();
        cancelIdleExactTask();

        long now = SystemClock.uptimeMillis();
        long delta = now - lastGestureTimeMs;
        if (delta >= 180) {
            cancelGestureTask();
            lastGestureTimeMs = now;
            showGestureFrame(latestPreviewPositionMs);
        } else if (gestureTask == null) {
            gestureTask = this::runGestureTask;
            mainHandler.postDelayed(gestureTask, 180 - delta);
        }
    }

    /**
     * Trailing preview callback. State is rechecked because the session, source or content kind
     * may have changed since posting.
     */
    private void runPreviewTask() {
        previewTask = null;

        if (released || !active || !localContent) {
            return;
        }
        if (!canPreviewSeek(currentItem)) {
            return;
        }

        lastPreviewTimeMs = SystemClock.uptimeMillis();
        showFrame(latestPreviewPositionMs, true);
    }

    /**
     * Fires after the debounce, asks for an unbucketed frame at the latest position, and requires
     * both preview and exact permission.
     */
    private void runExactTask() {
        exactTask = null;

        if (released || !active || !localContent) {
            return;
        }
        if (!canPreviewSeek(currentItem)) {
            return;
        }
        if (!canExactSeek(currentItem)) {
            return;
        }
        requestExactFrame(latestPreviewPositionMs);
    }

    /**
     * Trailing idle callback. It only acts for non-local content and outside the settle window.
     */
    private void runIdlePreviewTask() {
        idlePreviewTask = null;

        if (released || !active || localContent) {
            return;
        }
        if (!canPreviewSeek(currentItem)) {
            return;
        }
        if (isInSettleWindow()) {
            return;
        }

        lastIdleTimeMs = SystemClock.uptimeMillis();
        showFrame(latestPreviewPositionMs, false);
    }

    /**
     * Debounced idle exact callback, with the same guards as runIdleExactTask's preview twin plus
     * the exact-seek policy.
     */
    private void runIdleExactTask() {
        idleExactTask = null;

        if (released || !active || localContent) {
            return;
        }
        if (!canExactSeek(currentItem)) {
            return;
        }
        if (isInSettleWindow()) {
            return;
        }
        requestExactFrame(latestPreviewPositionMs);
    }

    /**
     * Trailing gesture callback. It is ignored if the mode has switched back to SEEK_BAR in the
     * meantime.
     */
    private void runGestureTask() {
        gestureTask = null;

        if (released || !active || inputMode != SeekInputMode.GESTURE) {
            return;
        }
        if (!localContent || !canGestureSeek(currentItem)) {
            return;
        }
        lastGestureTimeMs = SystemClock.uptimeMillis();
        showGestureFrame(latestPreviewPositionMs);
    }

    /**
     * Maps the position to a bucket of 800 ms for the local path or 2000 ms for the idle path. It
     * shows a cached frame or enqueues a bucketed decode. On the idle path 2500 ms becomes bucket
     * 2000 and cache key -2001.
     */
    private void showFrame(long positionMs, boolean isPreviewSeek) {
        if (released || !active) {
            return;
        }
        long key = bucketKeyForPosition(positionMs, isPreviewSeek);
        if (isPreviewSeek) {
            // For the same bucket as last time, only a cache hit is shown. No new request is
            // enqueued, because one for this bucket was already made.
            if (key == lastPreviewKey) {
                Bitmap cached = frameCache.get(bucketKey(key, true));
                if (cached != null && previewView != null) {
                    previewView.updateBitmap(cached);
                    shownPositionMs = key;
                }
                return;
            }
            lastPreviewKey = key;
        } else {
            if (key == lastIdleKey) {
                Bitmap cached = frameCache.get(bucketKey(key, false));
                if (cached != null && previewView != null) {
                    previewView.updateBitmap(cached);
                    shownPositionMs = key;
                }
                return;
            }
            lastIdleKey = key;
        }
        long cacheKey = bucketKey(key, isPreviewSeek);
        Bitmap cached = frameCache.get(cacheKey);
        if (cached != null) {
            if (previewView != null) {
                previewView.updateBitmap(cached);
                shownPositionMs = key;
            }
        } else {
            // Requests with the bucket start, so every scrub position in one bucket shares one
            // decode and cache entry.
            enqueueRequest(key, true);
        }
    }

    /**
     * Asks for a precise frame aligned to 100 ms locally or 500 ms otherwise. It is skipped if too
     * close to the last exact target, and the loading indicator is shown only when the target
     * changes.
     */
    private void requestExactFrame(long positionMs) {
        if (released || !active) {
            return;
        }
        long target = alignToStep(Math.max(0, positionMs));
        if (!shouldRequestExact(target)) {
            return;
        }
        exactRequestPositionMs = target;
        exactRequestSourceVersion = sourceVersion;
        // If loading is already showing for this target, the indicator is not re-shown, but the
        // request is still enqueued.
        if (!exactPreviewLoading || exactLoadingPositionMs != target) {
            exactPreviewLoading = true;
            exactLoadingPositionMs = target;
            if (previewView != null) {
                previewView.showExactLoading();
            }
        }
        enqueueRequest(target, false);
    }

    /**
     * Uses 1500 ms buckets, so 4700 ms maps to 4500. It shares the positive key space with the 800
     * ms local buckets, which means a frame cached by either path can serve the other at a
     * matching key.
     */
    private void showGestureFrame(long positionMs) {
        if (released || !active) {
            return;
        }
        long bucket = GESTURE_BUCKET_MS * ((Math.max(0, positionMs) / GESTURE_BUCKET_MS));
        if (bucket == lastBucketMs) {
            Bitmap cached = frameCache.get(bucketKey(bucket, true));
            if (cached != null && previewView != null) {
                previewView.updateBitmap(cached);
                shownPositionMs = bucket;
            }
            return;
        }
        lastBucketMs = bucket;

        long cacheKey = bucketKey(bucket, true);
        Bitmap cached = frameCache.get(cacheKey);
        if (cached != null) {
            if (previewView != null) {
                previewView.updateBitmap(cached);
                shownPositionMs = bucket;
            }
        } else {
            enqueueRequest(bucket, true);
        }
    }

    /**
     * Puts a request into the single pending slot and starts the executor if idle. When busy, the
     * newest request wins, with exact taking priority over bucketed ones.
     */
    private void enqueueRequest(long positionMs, boolean useBucket) {
        long version = sourceVersion;
        if (previewTaskRunning) {
            if (useBucket) {
                // A pending exact request is not replaced by a bucketed one.
                if (hasPendingPreviewRequest && !pendingUseBucket) {
                    return;
                }
                pendingPreviewPositionMs = positionMs;
                pendingSourceVersion = version;
                pendingUseBucket = true;
                hasPendingPreviewRequest = true;
                return;
            }

            // An exact request always takes the slot, replacing any bucketed or older exact
            // request.
            pendingPreviewPositionMs = positionMs;
            pendingSourceVersion = version;
            pendingUseBucket = false;
            hasPendingPreviewRequest = true;

            // Cancels a running bucketed decode for the same source at a different position so the
            // exact frame starts sooner. A running decode at the same position is left to finish.
            if (runningUseBucket && runningSourceVersion == version && runningPreviewPositionMs != positionMs) {
                frameProvider.cancel();
            }
            return;
        }
        // Nothing running: the request is stored and the executor is started. A warm-up in
        // progress makes startNextTaskIfIdle return, and warm-up then starts processing when it
        // ends.
        pendingPreviewPositionMs = positionMs;
        pendingSourceVersion = version;
        pendingUseBucket = useBucket;
        hasPendingPreviewRequest = true;
        startNextTaskIfIdle();
    }

    /**
     * Allows the first exact request per source. After that it requires the target to move at
     * least the throttle interval. With an interval of 600 and a last target of 10000, 10500 is
     * refused and 10600 is allowed.
     */
    private boolean shouldRequestExact(long targetPositionMs) {
        if (exactRequestPositionMs < 0 || exactRequestSourceVersion != sourceVersion) {
            return true;
        }
        long interval = computeThrottleIntervalMs();
        long delta = Math.abs(targetPositionMs - exactRequestPositionMs);
        return delta >= interval;
    }

    /**
     * Queues one background decode to prefill the cache. It does nothing if any decode is running
     * or queued, or if the policy forbids caching or decoding.
     */
    private void startWarmUp(long positionMs, long thisSourceVersion) {
        if (released) {
            return;
        }
        if (!canCache(currentItem)) {
            return;
        }
        if (!canDecode(currentItem)) {
            return;
        }
        // Unsynchronized fast check, repeated under the monitor so that only one caller claims
        // warmUpRunning.
        if (previewTaskRunning || warmUpRunning || hasPendingPreviewRequest) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }
            if (previewTaskRunning || warmUpRunning || hasPendingPreviewRequest) {
                return;
            }
            warmUpRunning = true;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                warmUpPreview(thisSourceVersion, positionMs);
            }
        });
    }

    /**
     * Runs on the executor. It decodes the frame at the position and caches it under the key the
     * matching showFrame path will look up.
     */
    private void warmUpPreview(long thisSourceVersion, long positionMs) {
        try {
            // Warm-up only runs while no preview is being shown.
            if (released || active) {
                return;
            }
            // A source change while this task waited in the queue makes the warm-up obsolete.
            if (thisSourceVersion != sourceVersion) {
                return;
            }
            long target = Math.max(0, positionMs);
            try {
                Bitmap bitmap = frameProvider.getFrameSync(target);
                if (bitmap != null) {
                    boolean current = isCurrentSource(thisSourceVersion);
                    // Local content on the current source uses the 800 ms bucket and positive key.
                    // Otherwise it uses the 2000 ms bucket and negative key, matching the idle
                    // path.
                    long aligned = bucketKeyForPosition(target, current);
                    long key = bucketKey(aligned, current);
                    frameCache.put(key, bitmap);
                }
            } catch (Throwable e) {
                SLogger.d("SeekPreviewController warmUpPreviewInternal error: " + e);
            }
        } finally {
            // The flag is cleared under the monitor so it pairs with the checks in startWarmUp and
            // startNextTaskIfIdle.
            synchronized (this) {
                warmUpRunning = false;
            }
            // A request enqueued during warm-up found the executor busy, so it is started here.
            if (hasPendingPreviewRequest && !released) {
                startNextTaskIfIdle();
            }
        }
    }

    /**
     * Claims the executor for request processing. The double check under the monitor keeps two
     * drain loops from being submitted.
     */
    private void startNextTaskIfIdle() {
        if (previewTaskRunning || warmUpRunning || released) {
            return;
        }
        synchronized (this) {
            if (previewTaskRunning || warmUpRunning || released) {
                return;
            }
            previewTaskRunning = true;
        }
        executor.execute(this::processPendingRequests);
    }

    /**
     * Executor loop that takes the pending slot until empty, decodes synchronously, caches
     * bucketed results and posts each result or failure to the main thread.
     */
    private void processPendingRequests() {
        try {
            while (!released && hasPendingPreviewRequest) {
                long positionMs = pendingPreviewPositionMs;
                boolean useBucket = pendingUseBucket;
                long versionSnapshot = pendingSourceVersion;
                // Only a local, current-source request counts as current. The failure counting and
                // cache-key choice below depend on this.
                boolean current = isCurrentSource(versionSnapshot);
                boolean isExact = !useBucket;

                // The slot is emptied before decoding, so requests enqueued during the decode
                // refill it and are taken on the next pass.
                hasPendingPreviewRequest = false;
                pendingUseBucket = true;
                pendingPreviewPositionMs = -1;
                pendingSourceVersion = 0;

                // -1 marks an empty slot, and such an entry is skipped.
                if (positionMs < 0) {
                    continue;
                }

                // Publishing the running request lets enqueueRequest on the main thread decide
                // whether to cancel this decode.
                runningPreviewPositionMs = positionMs;
                runningUseBucket = useBucket;
                runningSourceVersion = versionSnapshot;
                Bitmap bitmap = null;
                long start = SystemClock.elapsedRealtime();
                try {
                    bitmap = frameProvider.getFrameSync(positionMs);
                } catch (Throwable e) {
                    SLogger.d("SeekPreviewController getFrameSync error: " + e);
                }
                long cost = SystemClock.elapsedRealtime() - start;
                // Cleared right after the decode so a cancel from enqueueRequest no longer targets
                // finished work.
                runningPreviewPositionMs = -1;
                runningUseBucket = true;
                runningSourceVersion = 0;
                // For current local content, failures are not counted and no settle window is
                // opened. Even on failure, the main thread is told, so the exact-loading indicator
                // for this position can be cleared.
                if (bitmap == null) {
                    if (!current) {
                        recordFailure();
                    }
                    mainHandler.post(() -> clearExactLoadingAt(isExact, positionMs));
                    SLogger.d("SeekPreviewController getFrameSync result null, pos=" + positionMs + ", cost=" + cost);
                } else {
                    if (!current) {
                        resetFailureCount();
                    }
                    // Only bucketed results are cached. Exact frames are shown but not stored,
                    // since their positions rarely repeat.
                    if (useBucket) {
                        boolean currentNow = isCurrentSource(versionSnapshot);
                        long key = bucketKey(positionMs, currentNow);
                        frameCache.put(key, bitmap);
                    }
                    Bitmap frame = bitmap;
                    // A copy into an effectively final local is needed for the lambda, since
                    // bitmap is reassigned.
                    mainHandler.post(() -> applyDecodedFrame(versionSnapshot, positionMs, frame, isExact));
                }
            }
        } finally {
            // If the loop ended because of an exception or release, the flags still return to idle
            // here.
            runningPreviewPositionMs = -1;
            runningUseBucket = true;
            runningSourceVersion = 0;
            synchronized (this) {
                previewTaskRunning = false;
            }
            // Catches a request enqueued between the loop's last check and previewTaskRunning
            // becoming false, which would otherwise wait until the next enqueue.
            if (hasPendingPreviewRequest && !released && !warmUpRunning) {
                startNextTaskIfIdle();
            }
        }
    }

    /**
     * Main-thread failure handler. It clears the indicator only if it still shows this exact
     * target.
     */
    private void clearExactLoadingAt(boolean isExact, long positionMs) {
        if (!isExact) {
            return;
        }
        if (exactPreviewLoading && exactLoadingPositionMs == positionMs) {
            hideExactLoadingState();
        }
    }

    /**
     * Main-thread result handler. It drops results from an old source or an ended session. It
     * shows a result only if it is at least as near the latest scrub position as the current
     * frame.
     */
    private void applyDecodedFrame(long versionSnapshot, long positionMs, Bitmap bitmap, boolean isExact) {
        if (released || !active) {
            return;
        }
        if (versionSnapshot != sourceVersion) {
            return;
        }
        long latest = latestPreviewPositionMs;
        if (latest < 0) {
            return;
        }
        // With latest 10000 and shown 9600, a result at 8800 is rejected because 1200 > 400. A
        // result at 10400 is accepted because 400 <= 400.
        if (!isCloserToLast(positionMs, latest, shownPositionMs)) {
            return;
        }
        if (previewView != null) {
            previewView.updateBitmap(bitmap);
            shownPositionMs = positionMs;
        }
        if (isExact && exactPreviewLoading && exactLoadingPositionMs == positionMs) {
            hideExactLoadingState();
        }
    }

    /**
     * Resets both fields and the view's indicator. It is safe to call when nothing is loading.
     */
    private void hideExactLoadingState() {
        exactPreviewLoading = false;
        exactLoadingPositionMs = -1;
        if (previewView != null) {
            previewView.hideExactLoading();
        }
    }

    /**
     * With 12345 ms, the result is 12300 for local content and 12000 otherwise.
     */
    private long alignToStep(long positionMs) {
        long step = localContent ? 100 : 500;
        if (step <= 0) {
            return Math.max(0, positionMs);
        }
        long value = Math.max(0, positionMs);
        return (value / step) * step;
    }

    /**
     * Every second failure opens a 1200 ms settle window and restarts the count. One successful
     * non-current decode closes the window early through resetFailureCount.
     */
    private void recordFailure() {
        failureCount++;
        if (failureCount >= 2) {
            settleUntilMs = SystemClock.uptimeMillis() + 1200;
            failureCount = 0;
        }
    }

    private void resetFailureCount() {
        failureCount = 0;
        settleUntilMs = 0;
    }

    /**
     * It only ever suppresses the idle, non-local paths. Local content ignores settleUntilMs.
     */
    private boolean isInSettleWindow() {
        return !localContent && SystemClock.uptimeMillis() < settleUntilMs;
    }

    /**
     * True when nothing is shown yet or when the new frame is no farther from the target than the
     * shown one. Ties replace the frame.
     */
    private boolean isCloserToLast(long positionMs, long lastMs, long currentShownMs) {
        if (currentShownMs < 0) {
            return true;
        }
        long currentDelta = Math.abs(currentShownMs - lastMs);
        long newDelta = Math.abs(positionMs - lastMs);
        return newDelta <= currentDelta;
    }

    /**
     * For a position of 2500, the result is 2400 with bucketing and 2000 without. Negative input
     * is clamped to 0 first.
     */
    private long bucketKeyForPosition(long positionMs, boolean useBucket) {
        long step = useBucket ? 800 : 2000;
        if (step <= 0) {
            return Math.max(0, positionMs);
        }
        long value = Math.max(0, positionMs);
        return (value / step) * step;
    }

    // Keys of the second kind are mapped to negative values so both kinds share one cache.
    private long bucketKey(long key, boolean useBucket) {
        if (useBucket) {
            return key;
        }
        // 0 maps to -1 and 2000 to -2001, so no negative key collides with a bucketed key of 0 or
        // more.
        return -key - 1;
    }

    private void cancelPreviewTask() {
        if (previewTask != null) {
            mainHandler.removeCallbacks(previewTask);
            previewTask = null;
        }
    }

    private void cancelExactTask() {
        if (exactTask != null) {
            mainHandler.removeCallbacks(exactTask);
            exactTask = null;
        }
    }

    private void cancelIdlePreviewTask() {
        if (idlePreviewTask != null) {
            mainHandler.removeCallbacks(idlePreviewTask);
            idlePreviewTask = null;
        }
    }

    private void cancelIdleExactTask() {
        if (idleExactTask != null) {
            mainHandler.removeCallbacks(idleExactTask);
            idleExactTask = null;
        }
    }

    private void cancelGestureTask() {
        if (gestureTask != null) {
            mainHandler.removeCallbacks(gestureTask);
            gestureTask = null;
        }
    }

    /**
     * Removes every queued Handler callback of this controller. Decodes already running on the
     * executor are not affected.
     */
    private void cancelAllTasks() {
        cancelPreviewTask();
        cancelExactTask();
        cancelIdlePreviewTask();
        cancelIdleExactTask();
        cancelGestureTask();
    }

    /**
     * Returns all per-source and per-session state to its initial values. It also clears
     * warmUpRunning, so a warm-up still running for the old source no longer blocks the next one.
     */
    private void resetState() {
        active = false;
        latestPreviewPositionMs = -1;
        shownPositionMs = -1;
        pendingPreviewPositionMs = -1;
        hasPendingPreviewRequest = false;
        pendingUseBucket = true;
        pendingSourceVersion = 0;
        runningPreviewPositionMs = -1;
        runningUseBucket = true;
        runningSourceVersion = 0;
        warmUpRunning = false;
        lastPreviewTimeMs = 0;
        lastIdleTimeMs = 0;
        lastPreviewKey = -1;
        lastIdleKey = -1;
        lastBucketMs = -1;
        exactRequestPositionMs = -1;
        exactRequestSourceVersion = -1;
        failureCount = 0;
        settleUntilMs = 0;
        exactPreviewLoading = false;
        exactLoadingPositionMs = -1;
        inputMode = SeekInputMode.SEEK_BAR;
        lastGestureTimeMs = 0;
    }

    /**
     * Returns 0 while no position is known (-1).
     */
    private long currentPositionOrZero() {
        long latest = latestPreviewPositionMs;
        return latest >= 0 ? latest : 0;
    }

    private long getDurationMs() {
        MusicItemInfo item = currentItem;
        if (item == null) {
            return 0;
        }
        return Math.max(0, item.getDurationOfMilliseconds());
    }

    /**
     * Skips null and the shared no-op instance. Release runs on the executor after any queued
     * decode that may still use the provider.
     */
    private void releaseProviderAsync(FrameProvider provider) {
        if (provider == null || provider == EmptyFrameProvider.getInstance()) {
            return;
        }
        executor.execute(() -> {
            try {
                provider.cancel();
                provider.release();
            } catch (Throwable e) {
                SLogger.d("SeekPreviewController scheduleReleaseProvider error: " + e);
            }
        });
    }

    /**
     * Budgets in kilobytes, matching sizeOf. Other capability values get 16 KB.
     */
    private int cacheSizeFor(PreviewCapabilityHelper.PreviewCapability cap) {
        switch (cap) {
            case HIGH:
                return 12 * 1024;
            case MEDIUM:
                return 8 * 1024;
            case LOW:
                return 4 * 1024;
            default:
                return 16;
        }
    }

    /**
     * Each check evaluates the policy again for the given item, including null before any source
     * is set.
     */
    private boolean canDecode(MusicItemInfo item) {
        return policy.evaluate(item).canDecode;
    }

    private boolean canPreviewSeek(MusicItemInfo item) {
        return policy.evaluate(item).canPreviewSeek;
    }

    private boolean canExactSeek(MusicItemInfo item) {
        return policy.evaluate(item).canExactSeek;
    }

    private boolean canGestureSeek(MusicItemInfo item) {
        return policy.evaluate(item).canGestureSeek;
    }

    private boolean canCache(MusicItemInfo item) {
        return policy.evaluate(item).canCache;
    }

    /**
     * A null item counts as non-local, which puts it on the slower remote throttling.
     */
    private boolean isLocalContent(MusicItemInfo item) {
        return item != null && item.isLocalContent();
    }

    /**
     * True only for local content on the unchanged source. It selects positive cache keys and
     * exempts results from failure counting.
     */
    private boolean isCurrentSource(long thisSourceVersion) {
        return thisSourceVersion == sourceVersion && localContent;
    }

    /**
     * Coarse bucket for gesture scrubbing. With it, 4700 ms maps to 4500.
     */
    private static final long GESTURE_BUCKET_MS = 1500;

    /**
     * Shared no-op provider used when no source is set, decoding is not allowed or the controller
     * has been released. Every request returns null and takes the failure path.
     */
    private static final class EmptyFrameProvider implements FrameProvider {
        private static final EmptyFrameProvider INSTANCE = new EmptyFrameProvider();

        static EmptyFrameProvider getInstance() {
            return INSTANCE;
        }

        @Override
        public Bitmap getFrameSync(long positionMs) {
            return null;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void release() {
        }
    }
}
