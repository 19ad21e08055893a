package container;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AndroidMediaPlayer;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.player.g_2;
import com.kk.taurus.playerbase.render.IRender;
import com.kk.taurus.playerbase.render.RenderTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.PlayerEventListener;
import unnamed.CoverBase;
import unnamed.GestureCallback;

/**
 * The app's one player: the decoder and the view it draws into, with the covers laid over the
 * video. The view moves into whichever group shows the player. Player events go to the player
 * event listener, the added player listeners and the covers; decoder errors go to the container
 * listener. Every player code decodes with the system media player in this build.
 */
public class PlayerContainer {
    public interface OnContainerListener {
        void onError(int errorCode, Bundle bundle);
    }

    public interface OnRenderListener {
        void onRenderReady(IRender render);
    }

    private final Context mContext;
    private final FrameLayout mRootView;
    private final RenderTextureView mRenderView;
    private final BaseInternalPlayer mPlayer = new AndroidMediaPlayer();
    private final CoverBase.Group mCoverGroup = new CoverBase.Group();
    private final List<PlayerEventListener> mPlayerListeners = new CopyOnWriteArrayList<>();
    private final List<ViewGroup> mGroups = new ArrayList<>();
    private OnPlayerEventListener mEventListener;
    private OnContainerListener mContainerListener;
    private OnRenderListener mRenderListener;
    private int mPlayerCode = -1;
    private int mDecodeMode;

    public PlayerContainer(Context context) {
        mContext = context;
        mRootView = new FrameLayout(context);
        mRenderView = new RenderTextureView(context);
        mRootView.addView(mRenderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mPlayer.setSurface(new Surface(texture));
                if (mRenderListener != null) {
                    mRenderListener.onRenderReady(mRenderView);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mPlayer.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mPlayer.setOnPlayerEventListener(this::dispatchPlayerEvent);
        mPlayer.setOnErrorListener((errorCode, bundle) -> {
            if (mContainerListener != null) {
                mContainerListener.onError(errorCode, bundle);
            }
            for (CoverBase cover : mCoverGroup.covers()) {
                cover.onErrorEvent(errorCode, bundle);
            }
        });
        attachTouchDispatch();
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (mEventListener != null) {
            mEventListener.onPlayerEvent(eventCode, bundle);
        }
        for (PlayerEventListener listener : mPlayerListeners) {
            listener.onPlayerEvent(eventCode, bundle);
        }
        for (CoverBase cover : mCoverGroup.covers()) {
            cover.onPlayerEvent(eventCode, bundle);
        }
    }

    /**
     * Touches on the player become gestures for the covers that take them.
     */
    private void attachTouchDispatch() {
        GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onSingleTapConfirmed(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onRawScroll(e1, e2, distanceX, distanceY);
                    cover.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }
        });
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(mContext, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                boolean handled = false;
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    handled |= cover.onScaleBegin(d);
                }
                return handled;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                boolean handled = false;
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    handled |= cover.onScale(d);
                }
                return handled;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onScaleEnd(d);
                }
            }
        });
        mRootView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                for (GestureCallback cover : mCoverGroup.gestureCovers()) {
                    cover.onEndGesture();
                }
            }
            return true;
        });
    }

    public void setPlayerEventListener(OnPlayerEventListener listener) {
        mEventListener = listener;
    }

    public void setContainerListener(OnContainerListener listener) {
        mContainerListener = listener;
    }

    public void setRenderListener(OnRenderListener listener) {
        mRenderListener = listener;
    }

    public void addPlayerListener(PlayerEventListener listener) {
        if (!mPlayerListeners.contains(listener)) {
            mPlayerListeners.add(listener);
        }
    }

    public void removePlayerListener(PlayerEventListener listener) {
        mPlayerListeners.remove(listener);
    }

    /**
     * Lays a cover over the video; it receives the player events and, if it takes gestures, the
     * touches on the player.
     */
    public void addCover(String key, CoverBase cover) {
        mCoverGroup.add(key, cover, this);
        mRootView.addView(cover.coverView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A change of code stops what plays, since the new decoder starts empty.
     */
    public void setPlayerCode(int playerCode) {
        if (mPlayerCode != playerCode) {
            if (mPlayerCode != -1) {
                mPlayer.reset();
            }
            mPlayerCode = playerCode;
        }
    }

    public int getPlayerCode() {
        return mPlayerCode;
    }

    public void setDecodeMode(int decodeMode) {
        mDecodeMode = decodeMode;
    }

    public int getDecodeMode() {
        return mDecodeMode;
    }

    /**
     * Moves the player view into the group; with clear set the group's other views go first.
     */
    public void showInGroup(ViewGroup group, boolean clear) {
        if (group == null) {
            return;
        }
        ViewParent parent = mRootView.getParent();
        if (parent == group) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mRootView);
        }
        if (clear) {
            group.removeAllViews();
        }
        group.addView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGroups.remove(group);
        mGroups.add(group);
    }

    /**
     * Takes the player view out of the group that shows it.
     */
    public void detach() {
        ViewParent parent = mRootView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mRootView);
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public IRender getRenderSurface() {
        return mRenderView;
    }

    public BaseInternalPlayer getInternalPlayer() {
        return mPlayer;
    }

    /**
     * The size of the playing video, or null before it is known.
     */
    public g_2 getInternalPlayerInfo() {
        if (mPlayer.getVideoWidth() <= 0) {
            return null;
        }
        g_2 info = new g_2();
        info.c = mPlayer.getVideoWidth();
        info.d = mPlayer.getVideoHeight();
        return info;
    }

    /**
     * The groups the player has been shown in, the latest last.
     */
    public List getViewList() {
        return new ArrayList<>(mGroups);
    }

    /**
     * The band levels of the equalizer; this build has no equalizer, so there are none.
     */
    public float[] getEqualizer() {
        return new float[0];
    }

    public void reset() {
        mPlayer.reset();
        detach();
    }
}
