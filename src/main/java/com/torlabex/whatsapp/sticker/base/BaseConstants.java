/*
 * Holds app-wide string constants: intent action names made by adding a fixed suffix to a package
 * name, the keys and packages of the sibling apps, and shortcut ids. Most action getters read the
 * package name on every call through Framework.getContext(). The static fields are read once, when
 * the class is first loaded. getSearchAction is the one getter that chooses between actions, using
 * a feature flag and the feature service.
 */
package com.torlabex.whatsapp.sticker.base;

import com.torlabex.whatsapp.sticker.util.FeatureFlags;
import com.dalmelia.lib.uitls.AppHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appconfig.AppConstants;
import appconfig.ShortcutIdProvider;

public class BaseConstants {
    /**
     * Read once at class initialization, so AppHolder must already hold a context when
     * BaseConstants is first touched; a null context here would make class initialization throw.
     */
    public static final String packageName = AppHolder.getContext().getPackageName();
    /**
     * For a package named a.b, this is a.b.fileprovider.
     */
    public static final String fileProviderAuthority = packageName + ".fileprovider";

    public static final String prefsName = AppConstants.prefsName;

    /**
     * Each getter below builds its action at call time from the running package. For package a.b,
     * this returns a.b.action.yt.login.
     */
    public static String getYtLoginAction() {
        return Framework.getContext().getPackageName() + ".action.yt.login";
    }

    public static String getMusicYtSearchAction() {
        return Framework.getContext().getPackageName() + ".action.music.yt.search";
    }

    public static String getMusicVideoYtSearchAction() {
        return Framework.getContext().getPackageName() + ".action.music.video.yt.search";
    }

    public static String getYtPlayAction() {
        return Framework.getContext().getPackageName() + ".action.yt.play";
    }

    /**
     * Intent actions are compared case-sensitively, so the upper-case YT here must match the
     * declared filter exactly.
     */
    public static String getYtPlayerGuideAction() {
        return Framework.getContext().getPackageName() + ".action.YT.player.guide";
    }

    public static String getYtPlaylistVideosAction() {
        return Framework.getContext().getPackageName() + ".action.yt.playlist.videos";
    }

    public static String getYtSearchAction() {
        return Framework.getContext().getPackageName() + ".action.yt.search";
    }

    public static String getYtWebSearchAction() {
        return Framework.getContext().getPackageName() + ".action.yt.web.search";
    }

    public static String getAccountDetailAction() {
        return Framework.getContext().getPackageName() + ".action.account.detail";
    }

    public static String getTeamAppsAction() {
        return Framework.getContext().getPackageName() + ".action.team.apps";
    }

    /**
     * Uses the package passed in, not the running one, so the action can address a sibling app.
     * Package.PREFERRED_APP gives com.mp4mp3.action.batch.download.
     */
    public static String getBatchDownloadAction(String app) {
        return app + ".action.batch.download";
    }

    public static String getDownloadAction() {
        // The same format as getDownloadActionFor, applied to the running package; pass a
        // sibling's package to getDownloadActionFor to address that app.
        return getDownloadActionFor(Framework.getContext().getPackageName());
    }

    public static String getDownloadActionFor(String packageName) {
        return packageName + ".action.download";
    }

    public static String getDownloadManagerAction() {
        return Framework.getContext().getPackageName() + ".action.download.manager";
    }

    public static String getDownloadedViewAction() {
        return Framework.getContext().getPackageName() + ".action.downloaded.view";
    }

    public static String getEngineInstallAction() {
        return Framework.getContext().getPackageName() + ".action.engine.install";
    }

    public static String getMusicExploreAction() {
        return Framework.getContext().getPackageName() + ".action.music.explore";
    }

    public static String getLibrarySearchAction() {
        return Framework.getContext().getPackageName() + ".action.library.search";
    }

    public static String getLoginAction() {
        return Framework.getContext().getPackageName() + ".action.login";
    }


    /**
     * MainActivity keeps its upper-case letters, so it must be matched exactly.
     */
    public static String getMainActivityAction() {
        return Framework.getContext().getPackageName() + ".action.MainActivity";
    }


    public static String getMusicMainActivityAction() {
        return Framework.getContext().getPackageName() + ".action.music.MainActivity";
    }

    public static String getMusicPlayAction() {
        return Framework.getContext().getPackageName() + ".action.music.play";
    }

    public static String getMusicSettingsAction() {
        return Framework.getContext().getPackageName() + ".action.music.settings";
    }

    public static String getPlayFullscreenAction() {
        return Framework.getContext().getPackageName() + ".action.play.fullscreen";
    }

    public static String getPodcastAction() {
        return Framework.getContext().getPackageName() + ".action.podcast";
    }

    public static String getRingtoneAction() {
        return Framework.getContext().getPackageName() + ".action.ringtone";
    }

    /**
     * The YT search action is chosen only when ytEnabled is true, review mode is off and the
     * feature service supports YT search; every other case gives the web search action. When
     * ytEnabled is false, && stops early and the feature service is never asked.
     */
    public static String getSearchAction() {
        if (FeatureFlags.ytEnabled && !Framework.getFeatureService().isReview()) {
            if (Framework.getFeatureService().supportYTSearch()) {
                return getYtSearchAction();
            } else {
                return getYtWebSearchAction();
            }
        } else {
            return getYtWebSearchAction();
        }
    }

    public static String getSettingsAction() {
        return Framework.getContext().getPackageName() + ".action.settings";
    }

    public static String getShareYtPlayAction() {
        return Framework.getContext().getPackageName() + ".action.share.yt.play";
    }

    public static String getVideoPlayAction() {
        return Framework.getContext().getPackageName() + ".action.video.play";
    }

    public static String getVideoPlayWithReferenceAction() {
        return Framework.getContext().getPackageName() + ".action.video.play.with.reference";
    }

    public static String getWallpaperAction() {
        return Framework.getContext().getPackageName() + ".action.wallpaper";
    }

    /**
     * WebView here and BrowserMain below keep their upper-case letters, so intent filters must
     * match them exactly.
     */
    public static String getWebViewAction() {
        return Framework.getContext().getPackageName() + ".action.WebView";
    }

    public static String getBrowserMainAction() {
        return Framework.getContext().getPackageName() + ".action.BrowserMain";
    }

    /**
     * getName returns the short key, for example "galvalia" for GALVALIA, not the constant name that
     * name() gives.
     */
    public static enum GalvaLiaApps {
        /**
         * Each constant pairs a short key, used in the GalvaLiaGroups name arrays, with the
         * package name of that app.
         */
        GALVALIA("galvalia", "com.mp4avi"),
        OKDOWNLOAD("okdownload", "com.mp4mp3"),

        MUSIC("music", "com.tmusic"),
        IMUSIC("imusic", "com.amusic"),
        KMUSIC("kmusic", "com.kmusic"),


        MMUSIC("mmusic", "com.mmusic"),

        EPPLAY("epplay", "com.seltarex");

        private String name;
        private String packageName;

        private GalvaLiaApps(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Fields declared in an annotation type are implicitly public static final, so this type
     * serves only as a holder for shared arrays. epplay is listed among both the primary names and
     * the music names, and mmusic appears in none of the arrays.
     */
    public @interface GalvaLiaGroups {
        String[] defaultAppNames = {"galvalia", "okdownload", "epplay", "music", "imusic", "kmusic"};

        String[] primaryAppNames = {"galvalia", "okdownload", "epplay"};

        String[] musicAppNames = {"music", "imusic", "kmusic", "epplay"};

        /**
         * Only galvalia and okdownload appear here; the package of epplay, com.seltarex, is in
         * musicPackageNames instead.
         */
        String[] primaryPackageNames = {"com.mp4avi", "com.mp4mp3"};

        String[] musicPackageNames = {"com.kmusic", "com.amusic", "com.tmusic", "com.seltarex"};

        /**
         * Six of the seven GalvaLiaApps packages, all but com.mmusic.
         */
        String[] allPackageNames = {"com.mp4avi", "com.mp4mp3", "com.seltarex", "com.kmusic", "com.amusic", "com.tmusic"};
    }

    /**
     * The sibling apps a download link is handed to: the preferred one when installed, else the
     * primary one.
     */
    public static class Package {
        /**
         * Resolves to com.mp4avi when the class loads; PREFERRED_APP below resolves to com.mp4mp3.
         */
        public static final String PRIMARY_APP = GalvaLiaApps.GALVALIA.getPackageName();
        public static final String PREFERRED_APP = GalvaLiaApps.OKDOWNLOAD.getPackageName();
    }

    /**
     * Marks a String that holds a GalvaLiaApps key, e.g. "music".
     */
    public @interface AppKey {
    }

    /**
     * Each of the 24 keys is read once from ShortcutIdProvider, when the class is first loaded.
     */
    public static class ShortcutKeys {
        public static final String shortcutKey1 = ShortcutIdProvider.getShortcutKey1();
        public static final String shortcutKey2 = ShortcutIdProvider.getShortcutKey2();
        public static final String shortcutKey3 = ShortcutIdProvider.getShortcutKey3();
        public static final String shortcutKey4 = ShortcutIdProvider.getShortcutKey4();
        public static final String shortcutKey5 = ShortcutIdProvider.getShortcutKey5();
        public static final String shortcutKey6 = ShortcutIdProvider.getShortcutKey6();
        public static final String shortcutKey7 = ShortcutIdProvider.getShortcutKey7();
        public static final String shortcutKey8 = ShortcutIdProvider.getShortcutKey8();
        public static final String shortcutKey9 = ShortcutIdProvider.getShortcutKey9();
        public static final String shortcutKey10 = ShortcutIdProvider.getShortcutKey10();
        public static final String shortcutKey11 = ShortcutIdProvider.getShortcutKey11();
        public static final String shortcutKey12 = ShortcutIdProvider.getShortcutKey12();
        public static final String shortcutKey13 = ShortcutIdProvider.getShortcutKey13();
        public static final String shortcutKey14 = ShortcutIdProvider.getShortcutKey14();
        public static final String shortcutKey15 = ShortcutIdProvider.getShortcutKey15();
        public static final String shortcutKey16 = ShortcutIdProvider.getShortcutKey16();
        public static final String shortcutKey17 = ShortcutIdProvider.getShortcutKey17();
        public static final String shortcutKey18 = ShortcutIdProvider.getShortcutKey18();
        public static final String shortcutKey19 = ShortcutIdProvider.getShortcutKey19();
        public static final String shortcutKey20 = ShortcutIdProvider.getShortcutKey20();
        public static final String shortcutKey21 = ShortcutIdProvider.getShortcutKey21();
        public static final String shortcutKey22 = ShortcutIdProvider.getShortcutKey22();
        public static final String shortcutKey23 = ShortcutIdProvider.getShortcutKey23();
        public static final String shortcutKey24 = ShortcutIdProvider.getShortcutKey24();


        /**
         * A raw, mutable list. It holds 11 of the 24 keys, in the order 1, 3, 5, 21, 10, 22, 6, 7,
         * 8, 9, 12 rather than numeric order.
         */
        public static final List shortcutKeys = new ArrayList();

        static {
            // Static initializers run in textual order after the field initializers above, so
            // every key added here is already set.
            Collections.addAll(shortcutKeys,
                    shortcutKey1,
                    shortcutKey3,
                    shortcutKey5,
                    shortcutKey21,
                    shortcutKey10,
                    shortcutKey22,
                    shortcutKey6,
                    shortcutKey7,
                    shortcutKey8,
                    shortcutKey9,
                    shortcutKey12
            );
        }
    }
}
