package com.torlabex.invite.model;

import java.io.Serializable;

/** The invite award of this device, as the award service answers it. */
public class AwardMemberInfo implements Serializable {
    public int invitedUserCount;
    /** VIP for life, reached by inviting AwardRules.MAX_INVITES users. */
    public boolean lifeMembership;
    public int totalVipDays;
    public int consumedDays;

    public boolean isLifeMembership() {
        return lifeMembership;
    }

    public int getTotalVipDays() {
        return totalVipDays;
    }

    public int getConsumedDays() {
        return consumedDays;
    }

    public int getRemainDays() {
        return Math.max(0, totalVipDays - consumedDays);
    }
}
