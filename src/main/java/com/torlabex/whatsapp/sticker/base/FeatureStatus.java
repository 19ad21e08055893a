/*
 * Captures the feature service's current flags and a creation time in one serializable object.
 */
package com.torlabex.whatsapp.sticker.base;

import com.torlabex.whatsapp.sticker.api.IFeatureService;

import java.io.Serializable;

/**
 * The feature state of this install at one moment, kept with a backup.
 */
public class FeatureStatus implements Serializable {
    public boolean review;
    public boolean fakeStatus;
    public boolean ytSearch;
    public long createTime;

    public static FeatureStatus create() {
        FeatureStatus status = new FeatureStatus();
        IFeatureService service = Framework.getFeatureService();
        // With no service, review and fake status default to true and YouTube search to false.
        status.review = service == null || service.isReview();
        status.fakeStatus = service == null || service.isFakeStatus();
        status.ytSearch = service != null && service.supportYTSearch();
        status.createTime = System.currentTimeMillis();
        return status;
    }
}
