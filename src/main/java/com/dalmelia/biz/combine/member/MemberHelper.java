/*
 * Opening the membership page passes straight to VipManager.openVipPage, and nothing else happens
 * here.
 */
package com.dalmelia.biz.combine.member;

import android.content.Context;

/**
 * The membership page; see VipManager.
 */
public class MemberHelper {
    private MemberHelper() {
    }

    public static void openMemberPage(Context context) {
        VipManager.openVipPage(context);
    }
}
