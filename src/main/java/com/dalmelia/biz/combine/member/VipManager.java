package com.dalmelia.biz.combine.member;

import android.content.Context;
import android.widget.Toast;

import com.mp4mp3.R;

/**
 * Membership. This build has no billing service: nobody is a member, and only a test's own call
 * to setVip makes one. The purchase page is not part of this build, so opening it says so.
 */
public final class VipManager {
    private static volatile boolean sVip;

    private VipManager() {
    }

    public static boolean isVip() {
        return sVip;
    }

    /**
     * Only tests call this.
     */
    public static void setVip(boolean vip) {
        sVip = vip;
    }

    /**
     * True when the user may use something that needs membership, or that does not.
     */
    public static boolean checkVipAccess(boolean needVip) {
        return !needVip || isVip();
    }

    public static boolean checkVip(boolean needVip) {
        return checkVipAccess(needVip);
    }

    public static void openVipPage(Context context) {
        Toast.makeText(context, R.string.vip_page_unavailable, Toast.LENGTH_SHORT).show();
    }

    public static void openVip(Context context) {
        openVipPage(context);
    }
}
