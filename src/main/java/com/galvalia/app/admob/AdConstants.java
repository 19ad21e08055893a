/*
 * Declares the ad-placement catalogue. Each AdUnit pairs a numeric position with a name string
 * that matches its constant name, and valueOf(int) turns a stored or received position back into
 * its unit. Three static fields sit beside the enum as shared, mutable ad settings.
 */
package com.galvalia.app.admob;

import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.AppUtil;

public abstract class AdConstants {
    /**
     * Builds the comma-separated string "3,8,9,11,14,4". Each of these numbers is the position of
     * an AdUnit below: DOWNLOAD_SELECT, LIST_YT_HOME, LIST_YT_SUB, LIST_YT_TRENDING,
     * MUSIC_CORE_REWARD and YT_DETAIL_TOP.
     */
    public static String blockedPositions = String.join(",", "3", "8", "9", "11", "14", "4");
    public static boolean adsDisabled = false;
    public static boolean adsInitialized = false;

    public enum AdUnit {
        APP_ON(100, "APP_ON"),
        DOWNLOAD_MANAGER(1, "DOWNLOAD_MANAGER"),
        DOWNLOAD_PARSING(2, "DOWNLOAD_PARSING"),
        DOWNLOAD_SELECT(3, "DOWNLOAD_SELECT"),
        YT_DETAIL_TOP(4, "YT_DETAIL_TOP"),
        DOWNLOAD_REWARD(107, "DOWNLOAD_REWARD"),
        LIST_YT_HOME(8, "LIST_YT_HOME"),
        LIST_YT_SUB(9, "LIST_YT_SUB"),
        LIST_YT_SEARCH(10, "LIST_YT_SEARCH"),
        LIST_YT_TRENDING(11, "LIST_YT_TRENDING"),
        LIST_YT_PLAY(12, "LIST_YT_PLAY"),
        MUSIC_CORE_REWARD(14, "MUSIC_CORE_REWARD"),
        YT_PLAY_INTER(16, "YT_PLAY_INTER"),

        PLAY_COMPLETED_INTER(18, "PLAY_COMPLETED_INTER"),

        PAGE_BANNER_NORMAL(17, "PAGE_BANNER_NORMAL"),
        ;

        private String name;
        private int position;

        /**
         * The name is passed explicitly rather than taken from name(), so getName() returns
         * exactly the string given here.
         */
        AdUnit(int position, String name) {
            this.position = position;
            this.name = name;
        }

        public int getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        /**
         * This overloads the compiler-generated valueOf(String) and matches on position instead of
         * name. For example, valueOf(107) returns DOWNLOAD_REWARD. A new constant must also get a
         * case here, or its position will not resolve.
         */
        public static AdUnit valueOf(int position) {
            switch (position) {
                case 100:
                    return APP_ON;
                case 1:
                    return DOWNLOAD_MANAGER;
                case 2:
                    return DOWNLOAD_PARSING;
                case 3:
                    return DOWNLOAD_SELECT;
                case 4:
                    return YT_DETAIL_TOP;
                case 14:
                    return MUSIC_CORE_REWARD;
                case 16:
                    return YT_PLAY_INTER;
                case 17:
                    return PAGE_BANNER_NORMAL;
                case 18:
                    return PLAY_COMPLETED_INTER;
                case 107:
                    return DOWNLOAD_REWARD;
                case 8:
                    return LIST_YT_HOME;
                case 9:
                    return LIST_YT_SUB;
                case 10:
                    return LIST_YT_SEARCH;
                case 11:
                    return LIST_YT_TRENDING;
                case 12:
                    return LIST_YT_PLAY;
            }
            // An unmatched position, such as 5, fails loudly in debuggable builds. Release builds
            // get null, so callers must handle a null result.
            if (AppUtil.isDebuggable(Framework.getContext())) {
                throw new RuntimeException("cannot match AdUnit, position: " + position);
            }
            return null;
        }
    }
}
