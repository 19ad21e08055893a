package award;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.google.gson.Gson;
import com.torlabex.invite.model.AwardMemberInfo;

/** The last award info fetched, kept in the app's store. */
public final class AwardManager {
    private static final String KEY_AWARD_INFO = "key_award_member_info";

    private AwardManager() {
    }

    /** The kept info, or null before the first fetch. */
    public static AwardMemberInfo getMemberInfo() {
        String json = SharePreferenceManager.getString(KEY_AWARD_INFO, null);
        return json == null ? null : new Gson().fromJson(json, AwardMemberInfo.class);
    }

    static void setMemberInfo(AwardMemberInfo info) {
        SharePreferenceManager.putString(KEY_AWARD_INFO, new Gson().toJson(info));
    }
}
