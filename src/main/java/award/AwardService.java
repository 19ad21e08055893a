package award;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.AppHolder;
import com.google.gson.Gson;
import com.torlabex.invite.model.AwardMemberInfo;

import callback.ResponseCallback;
import config.RemoteConfig;
import device.DeviceInfo;
import http.HttpManager;

/**
 * Fetches this device's invite award from the invite service (remote config "api"/"invite_api",
 * path /api/invite/awardInfo) and keeps it in AwardManager. Without that setting there is no
 * service to ask and the fetch fails.
 */
public final class AwardService {
    /** Gets the award info, or null when the fetch failed. */
    public interface Callback {
        void onResult(AwardMemberInfo info);
    }

    private AwardService() {
    }

    public static AwardMemberInfo getCachedAwardInfo() {
        return AwardManager.getMemberInfo();
    }

    /** The callback runs on a background thread. */
    public static void fetchAwardInfo(Callback callback) {
        String base = RemoteConfig.getString(AppHolder.getContext(), "", "api", "invite_api");
        if (TextUtils.isEmpty(base)) {
            callback.onResult(null);
            return;
        }
        HttpManager.getInstance().newRequest()
                .url(base + "/api/invite/awardInfo?deviceId=" + DeviceInfo.getInstance().getDeviceId())
                .execute(new ResponseCallback() {
                    @Override
                    public boolean isMainThreadCallback() {
                        return false;
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        AwardMemberInfo info = null;
                        try {
                            info = new Gson().fromJson(response, AwardMemberInfo.class);
                        } catch (RuntimeException e) {
                            // not an award answer
                        }
                        if (info != null) {
                            AwardManager.setMemberInfo(info);
                        }
                        callback.onResult(info);
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        callback.onResult(null);
                    }
                });
    }
}
