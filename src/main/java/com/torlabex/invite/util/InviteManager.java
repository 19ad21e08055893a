/*
 * Reports to a remote invite API that this device was invited by another user id, and builds share
 * links that carry this device's id as a referrer. reportInvite sends the request. A transport
 * failure, or a reply whose code is not 0, stores an InviteTaskInfo as JSON in CacheStore.
 * retryPendingReport later reloads that task and resends it when the network is up. A successful
 * report saves the inviter id in Preferences, calls OpenInstall.reportRegister and deletes the
 * stored task.
 */
package com.torlabex.invite.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.torlabex.invite.model.AwardMemberInfo;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.CodecUtils;
import com.dalmelia.lib.uitls.NetUtil;
import com.dalmelia.library.base.update.UpdateConstants;

import device.DeviceInfo;

import java.io.Serializable;
import java.net.URLEncoder;

import callback.ResponseCallback;

import org.json.JSONObject;

import config.RemoteConfig;

public class InviteManager {
    /**
     * Pending report kept between attempts; Gson writes it to CacheStore and reads it back, so its
     * public fields are the stored JSON.
     */
    @Keep
    public static class InviteTaskInfo implements Serializable {
        public int accountType;
        public String inviteUserId;
        /**
         * Counts attempts already recorded; saveTaskForRetry adds one on each save.
         */
        public int retryTime = 0;

        public InviteTaskInfo(int accountType, String inviteUserId) {
            this.accountType = accountType;
            this.inviteUserId = inviteUserId;
        }
    }

    public static String appendReferrer(String url) {
        String userId = DeviceInfo.getInstance().getDeviceId();
        if (TextUtils.isEmpty(userId)) {
            return url;
        }

        userId = URLEncoder.encode("v=" + userId);
        return url + (url.contains("?") ? "&" : "?") + "referrer=" + userId;
    }

    private static String getApiUrl(Context context) {
        // Read from remote config section "api", key "invite_api", with the CodecUtils-decoded
        // string as the fallback argument; reportInvite appends the endpoint path.
        return RemoteConfig.getString(context, new String(CodecUtils.decode("aHR0cHM6Ly9zYXBpLmFwcHBtYXRlLmNvbQ==")), "api", "invite_api");
    }

    public static String getShareUrl() {
        // Built-in link is the Play Store page of the share package; remote config key share_url
        // can replace it.
        String url = "https://play.google.com/store/apps/details?id=" + getSharePackage(Framework.getAppContext());
        return RemoteConfig.getString(Framework.getAppContext(), url, UpdateConstants.CONFIG_SECTION, "share_url");
    }

    public static String getInviteUserId() {
        return prefs.Preferences.getString("key_invite_user_id", "");
    }

    public static int getInvitedUserCount() {
        AwardMemberInfo awardMemberInfo = award.AwardManager.getMemberInfo();
        // Reports 0 until AwardManager has member info.
        return awardMemberInfo == null ? 0 : awardMemberInfo.invitedUserCount;
    }

    public static String getReferralShareUrl() {
        return appendReferrer(getShareUrl());
    }

    private static String getSharePackage(Context context) {
        // Share target is this app's own package unless remote config names another under
        // app_support/app_share_package.
        return RemoteConfig.getString(context, context.getPackageName(), "app_support", "app_share_package");
    }

    private static InviteTaskInfo getSavedTaskInfo() {
        String taskStr = com.dalmelia.lib.uitls.CacheStore.getInstance().getString("key_open_install_task");
        if (TextUtils.isEmpty(taskStr)) {
            return null;
        }

        // Returns null when nothing is stored, which callers treat as no pending report.
        return new Gson().fromJson(taskStr, InviteTaskInfo.class);
    }

    public static void reportInvite(int accountType, String inviteUserId) {
        if (TextUtils.isEmpty(inviteUserId)) {
            return;
        }

        // The comparison ignores case, so an inviter id matching this device's id in any letter
        // case is rejected without a request.
        if (inviteUserId.equalsIgnoreCase(DeviceInfo.getInstance().getDeviceId())) {
            logging.AppLog.warn("You can't invite yourself");
            return;
        }

        logging.AppLog.debug("start to report invite info, inviteUserId: " + inviteUserId);
        http.HttpManager.getInstance().newRequest()
                .addParam("packageName", Framework.getAppContext().getPackageName())
                .addParam("accountType", String.valueOf(accountType))
                .addParam("inviteUserId", inviteUserId)
                .addParam("deviceId", DeviceInfo.getInstance().getDeviceId())
                .addParam("target", getSharePackage(Framework.getAppContext()))
                .url(getApiUrl(Framework.getAppContext()) + "/api/invite/reportInviteInfo")
                .execute(new ResponseCallback() {
                    @Override
                    public boolean isMainThreadCallback() {
                        return false;
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        saveTaskForRetry(new InviteTaskInfo(accountType, inviteUserId));
                        logging.AppLog.error("report invite info error", "error", error, "statusCode", statusCode);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply that parses but has a nonzero code is handled like a
                            // transport failure; a missing code reads as 0 through optInt and
                            // counts as success.
                            if (jsonObject.optInt("code") != 0) {
                                saveTaskForRetry(new InviteTaskInfo(accountType, inviteUserId));
                                logging.AppLog.error("report invite info error", "response", response, "statusCode", statusCode);
                                return;
                            }

                            logging.AppLog.info("report invite info success", "inviteUserId", inviteUserId);
                            saveInviteUserId(inviteUserId);
                            com.dalmelia.lib.uitls.CacheStore.getInstance().remove("key_open_install_task");
                        } catch (Exception e) {
                            // Unparseable JSON ends here and is only logged: no retry task is
                            // saved, and any stored one stays.
                            logging.AppLog.exception("report invite info error", e);
                        }
                    }
                });
    }

    // An already saved task wins over the new one; it is dropped once it has been retried more than three times.
    private static void saveTaskForRetry(InviteTaskInfo taskInfo) {
        InviteTaskInfo cloneInfo = getSavedTaskInfo();
        if (cloneInfo != null) {
            taskInfo = cloneInfo;
        }
        // Trace: a new task starts at 0 and is stored as 1; later failures load the stored copy
        // and store 2, 3, then 4; the fifth failure finds 4 > 3 and removes it.
        if (taskInfo.retryTime > 3) {
            com.dalmelia.lib.uitls.CacheStore.getInstance().remove("key_open_install_task");
        } else {
            taskInfo.retryTime++;
            com.dalmelia.lib.uitls.CacheStore.getInstance().putString("key_open_install_task", new Gson().toJson(taskInfo));
        }
    }

    public static void saveInviteUserId(String inviteUserId) {
        prefs.Preferences.putString("key_invite_user_id", inviteUserId);
        OpenInstall.reportRegister();
    }

    /**
     * Resends through reportInvite, which repeats the empty and self-invite checks; without
     * network the stored task stays untouched for a later call.
     */
    public static void retryPendingReport() {
        InviteTaskInfo taskInfo = getSavedTaskInfo();
        if (taskInfo == null) {
            return;
        }

        if (NetUtil.isNetworkAvailable(Framework.getAppContext())) {
            reportInvite(taskInfo.accountType, taskInfo.inviteUserId);
        }
    }
}
