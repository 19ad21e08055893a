package com.galvalia.music.cloud.db;

import java.io.Serializable;
import java.util.Objects;

/**
 * A song of the cloud library, as the song index file keeps it. syncStatus is local only: 0 added
 * here and not uploaded, 2 removed here, 9 in step with the cloud.
 */
public class MusicCloudItemInfo implements Serializable {
    public String uniqueId;
    public String track;
    public String artist;
    public String albumName;
    public String thirdTrackId;
    public String thirdArtistId;
    public String thirdAlbumId;
    public String isrc;
    public String ytVideoId;
    public long durationOfMs;
    public String poster;
    public int mediaType;
    public String sourceWebsiteUrl;
    public transient int syncStatus;

    @Override
    public boolean equals(Object o) {
        return o instanceof MusicCloudItemInfo && Objects.equals(uniqueId, ((MusicCloudItemInfo) o).uniqueId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uniqueId);
    }
}
