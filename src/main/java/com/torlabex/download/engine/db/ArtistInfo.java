package com.torlabex.download.engine.db;

import java.io.Serializable;
import java.util.Objects;

/**
 * An artist of an online catalogue, also a row of the artist index. Artists are the same when
 * their catalogue ids match.
 */
public class ArtistInfo implements Serializable {
    public String thirdArtistId;
    public String name;
    public String avatarUrl;
    public String apiSource;

    public ArtistInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArtistInfo)) {
            return false;
        }
        return Objects.equals(thirdArtistId, ((ArtistInfo) o).thirdArtistId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(thirdArtistId);
    }
}
