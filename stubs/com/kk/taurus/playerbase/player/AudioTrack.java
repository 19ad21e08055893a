// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): an audio track
// of the playing media.
package com.kk.taurus.playerbase.player;

import java.util.Objects;

public class AudioTrack {
    public int index;
    public String description;
    public String language;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioTrack)) {
            return false;
        }
        AudioTrack that = (AudioTrack) o;
        return index == that.index && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, description);
    }
}
