package com.galvalia.app.youtube.api.model;

import android.text.TextUtils;

import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlayListType;

import java.io.Serializable;

/**
 * A YouTube playlist or album. browseId is the id the browse requests take; playlistId the id of
 * the playlist itself.
 */
public class YTPlaylist implements Serializable {
    public String playlistId;
    public String browseId;
    public String title;
    public String description;
    public String artwork;
    /**
     * The count as the site shows it, e.g. "25".
     */
    public String videoCount;
    public boolean isSaved;
    public boolean isAlbum;
    public boolean isCreatedMySelf;
    public String likeParams;
    public String removeLikeParams;

    /**
     * The browse id of a playlist is its id with the "VL" prefix.
     */
    public String getBrowseId() {
        if (TextUtils.isEmpty(browseId) && !TextUtils.isEmpty(playlistId)) {
            return "VL" + playlistId;
        }
        return browseId;
    }

    public boolean isLikedPlaylist() {
        return "LL".equals(playlistId) || "LM".equals(playlistId);
    }

    public boolean isWatchLaterPlaylist() {
        return "WL".equals(playlistId);
    }

    /**
     * The count and the description, whichever are known, joined by " · ".
     */
    public String createInfoText() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(videoCount)) {
            text.append(videoCount);
        }
        if (!TextUtils.isEmpty(description)) {
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(description);
        }
        return text.toString();
    }

    /**
     * The library row that saves this playlist.
     */
    public PlayListInfo convert2PlaylistInfo() {
        PlayListInfo info = new PlayListInfo();
        info.thirdPlaylistId = getBrowseId();
        info.name = title;
        info.description = description;
        info.artworkUrl = artwork;
        info.isAlbum = isAlbum;
        info.playListType = PlayListType.THIRD;
        info.playlistMediaType = PlayListInfo.MEDIA_TYPE_VIDEO;
        try {
            info.songCount = TextUtils.isEmpty(videoCount) ? 0 : Integer.parseInt(videoCount.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            info.songCount = 0;
        }
        return info;
    }
}
