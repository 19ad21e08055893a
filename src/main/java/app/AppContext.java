package app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalmelia.biz.combine.member.VipManager;
import com.dalmelia.lib.uitls.AppHolder;
import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.NetUtil;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import account.AccountManager;
import unnamed.AppConfig;

/**
 * The app context and the app-wide state, under the names the screens use. The context is
 * AppHolder's. Nothing is decided here: membership is VipManager's, sign-in is
 * account.AccountManager's and the feature switches are unnamed.AppConfig's. getSettings,
 * getUser, getAccount, getAppState and getLoginManager give this same object. The AppContext of
 * the other packages extend this class.
 */
public class AppContext {
    private static final AppContext sInstance = new AppContext();

    private AccountManager.AccountListener pendingLogin;

    protected AppContext() {
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public static Context get() {
        return AppHolder.getContext();
    }

    public static Context getContext() {
        return AppHolder.getContext();
    }

    public static Context getApplicationContext() {
        return AppHolder.getContext();
    }

    public static Application getApplication() {
        return AppHolder.getApplication();
    }

    public static AppConfig getConfig() {
        return AppConfig.get();
    }

    public static AppContext getSettings() {
        return sInstance;
    }

    public static AppContext getUser() {
        return sInstance;
    }

    public static AppContext getAccount() {
        return sInstance;
    }

    public static AppContext getAppState() {
        return sInstance;
    }

    public static AppContext getLoginManager() {
        return sInstance;
    }

    public String getString(int resId, Object... formatArgs) {
        return AppHolder.getContext().getString(resId, formatArgs);
    }

    public boolean isNetworkAvailable() {
        return NetUtil.isNetworkAvailable(AppHolder.getContext());
    }

    // ---- membership (VipManager)

    public boolean isVip() {
        return VipManager.isVip();
    }

    public boolean isPremium() {
        return VipManager.isVip();
    }

    // ---- sign-in (account.AccountManager)

    public boolean isLogin() {
        return AccountManager.getInstance().isLoggedIn();
    }

    /**
     * Runs the action at once when signed in. Otherwise it opens the sign-in screen (the
     * "<package>.action.login" action) and runs the action when a sign-in follows; a later call
     * replaces an action still waiting.
     */
    public void requireLogin(Runnable action) {
        AccountManager manager = AccountManager.getInstance();
        if (manager.isLoggedIn()) {
            action.run();
            return;
        }
        synchronized (this) {
            if (pendingLogin != null) {
                manager.removeListener(pendingLogin);
            }
            pendingLogin = new AccountManager.AccountListener() {
                @Override
                public void onLoggedIn() {
                    manager.removeListener(this);
                    synchronized (AppContext.this) {
                        if (pendingLogin == this) {
                            pendingLogin = null;
                        }
                    }
                    action.run();
                }

                @Override
                public void onLoggedOut() {
                }
            };
            manager.addListener(pendingLogin);
        }
        Context context = AppHolder.getContext();
        Intent intent = new Intent(BaseConstants.getLoginAction());
        intent.setPackage(context.getPackageName());
        AppUtils.startActivitySafely(context, intent);
    }

    public void requestLogin(Runnable action) {
        requireLogin(action);
    }

    // ---- feature switches (unnamed.AppConfig)

    /**
     * Restricted (limited) mode is the app's fake status.
     */
    public boolean isRestricted() {
        return AppConfig.get().isFakeStatus();
    }

    /**
     * The sticker screens hide their online parts in fake status.
     */
    public boolean isHidden() {
        return AppConfig.get().isFakeStatus();
    }

    /**
     * Online search suggestions are off in fake status.
     */
    public boolean isSuggestionDisabled() {
        return AppConfig.get().isFakeStatus();
    }

    /**
     * YouTube sources may be downloaded only with YouTube download support.
     */
    public boolean isPlaybackEnabled() {
        return AppConfig.get().isYTBDownloadSupport();
    }

    /**
     * Music downloads need YouTube Music download support.
     */
    public boolean isDownloadAllowed() {
        return AppConfig.get().isYTMDownloadSupport();
    }

    /**
     * Local mode: without the online music library the app works on local music only.
     */
    public boolean isLocalMode() {
        return !AppConfig.get().supportMusicLibrary();
    }

    public boolean isLocalMusicMode() {
        return isLocalMode();
    }

    public boolean isReviewMode() {
        return AppConfig.get().isReviewEnabled();
    }

    public boolean isAnimateEnabled() {
        return AppConfig.get().isAnimateEnabled();
    }
}
