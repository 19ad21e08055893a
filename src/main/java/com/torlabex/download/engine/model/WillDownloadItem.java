package com.torlabex.download.engine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the user chose to download from one page: items that go through the download queue, and
 * items that are saved at once (already on the device or small enough to copy directly).
 */
public class WillDownloadItem implements Serializable {
    public List<DownloadItem> mustDownloadInfoList = new ArrayList<>();
    public List<DownloadItem> directSaveItemList = new ArrayList<>();

    public List<DownloadItem> getMustDownloadInfoList() {
        return mustDownloadInfoList;
    }

    public List<DownloadItem> getDirectSaveItemList() {
        return directSaveItemList;
    }

    /**
     * True when there is something to save and every item is a picture.
     */
    public boolean isOnlyImage() {
        List<DownloadItem> all = new ArrayList<>(mustDownloadInfoList);
        all.addAll(directSaveItemList);
        if (all.isEmpty()) {
            return false;
        }
        for (DownloadItem item : all) {
            String ext = item.getExtension() == null ? "" : item.getExtension().toLowerCase(Locale.US);
            if (!(ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("webp"))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "download: " + mustDownloadInfoList.size() + ", direct save: " + directSaveItemList.size();
    }
}
