/*
 * Looks up share targets by passing the send action and a MIME type string from the nested enum to
 * a query helper, returning its list as given.
 */
package com.torlabex.whatsapp.sticker.share;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ShareHelper {

    public static List queryShareTargets(Context context, ShareMediaType mediaType) {
        return intents.IntentQueryHelper.queryActivities(Intent.ACTION_SEND, mediaType.getMediaType());
    }

    public enum ShareMediaType {
        TEXT("text/plain"),
        /**
         * Image, video and audio use a wildcard subtype so any format of that category matches,
         * while text names plain text only.
         */
        IMAGE("image/*"),
        VIDEO("video/*"),
        AUDIO("audio/*");

        private ShareMediaType(String type) {
            this.type = type;
        }

        private String type;

        public String getMediaType() {
            return type;
        }
    }
}
