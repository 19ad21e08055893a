package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import container.PlayerContainer;

/**
 * A view laid over the player that receives the player's events. When a container adds it, its
 * state is set up, its view made and its listeners registered, in that order.
 */
public abstract class CoverBase implements CoverReceiver {
    private final Context mContext;
    public View coverView;
    public Group receiverGroup;

    public CoverBase(Context context) {
        mContext = context;
    }

    /**
     * The cover's drawing order: a level (0 low to 2 high) and a priority within it.
     */
    public static int levelOf(int level, int priority) {
        return level * 32 + priority;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The player the cover sits on, or null while it is in no container.
     */
    public PlaybackInfo getPlayer() {
        return receiverGroup == null ? null : receiverGroup.player;
    }

    public abstract void initState();

    public abstract void clearHeaderView();

    public abstract View createView(Context context);

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract int getCoverLevel();

    public abstract void registerListener();

    public abstract void unregisterListener();

    @Override
    public void onPrivateEvent(Bundle bundle) {
    }

    /**
     * The covers of one container by key, with the values they share.
     */
    public static class Group {
        public final SharedValues sharedValues = new SharedValues();
        private final Map<String, CoverBase> mCovers = new LinkedHashMap<>();
        private PlaybackInfo player;

        public void add(String key, CoverBase cover, PlayerContainer container) {
            BaseInternalPlayer internalPlayer = container.getInternalPlayer();
            player = new PlaybackInfo() {
                @Override
                public int getDuration() {
                    return internalPlayer.getDuration();
                }

                @Override
                public int getCurrentPosition() {
                    return internalPlayer.getCurrentPosition();
                }
            };
            cover.receiverGroup = this;
            cover.initState();
            cover.coverView = cover.createView(cover.getContext());
            cover.registerListener();
            mCovers.put(key, cover);
        }

        public CoverReceiver getReceiver(String key) {
            return mCovers.get(key);
        }

        public List<CoverBase> covers() {
            return new ArrayList<>(mCovers.values());
        }

        public List<GestureCallback> gestureCovers() {
            List<GestureCallback> list = new ArrayList<>();
            for (CoverBase cover : mCovers.values()) {
                if (cover instanceof GestureCallback) {
                    list.add((GestureCallback) cover);
                }
            }
            return list;
        }
    }
}
