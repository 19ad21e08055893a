/*
 * Holds a video's display metadata (bit rate, resolution label, codec, HDR kind, audio formats) as
 * a Serializable record, built from a player's PlayingVideoInfo by valueOf. Getters turn the
 * stored raw values into display text, swapping known audio formats and Dolby Vision for localized
 * strings read through the app Context. isValid and toString read the same fields, one as a
 * completeness check and the other as a dot-separated summary.
 */
package com.torlabex.download.engine.db;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.android.gms.common.util.CollectionUtils;
import com.kk.taurus.playerbase.player.PlayingVideoInfo;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class VideoMetadataInfo implements Serializable {

    public int bitRate;
    public String resolution;
    public String originalTrackName;
    public String originalArtistName;
    public String videoCodec;
    public String hdrType;
    public Set<String> audioFormats;

    /**
     * Empty strings and an empty set let isValid and toString work before valueOf fills anything;
     * the track and artist names stay null.
     */
    public VideoMetadataInfo() {
        resolution = "";
        videoCodec = "";
        hdrType = "";
        audioFormats = new HashSet<>();
    }

    private String getAudioFormatName(String s) {
        // Matching is a lowercase substring test, so "EAC3 5.1" becomes "eac3 5.1" and matches;
        // names that match neither branch are returned unchanged.
        if (s.toLowerCase().contains("eac3")) {
            return Framework.getContext().getString(t9.VideoMetadataStrings.audio_format_eac3);
        } else if (s.toLowerCase().contains("truehd") || s.toLowerCase().contains("true-hd")) {
            return Framework.getContext().getString(t9.VideoMetadataStrings.audio_format_truehd);
        }
        return s;
    }

    public static VideoMetadataInfo valueOf(PlayingVideoInfo videoInfo) {
        VideoMetadataInfo videoMetadataInfo = new VideoMetadataInfo();
        videoMetadataInfo.bitRate = videoInfo.bitRate;
        // Dolby wins when both flags are set; with neither, hdrType stays empty.
        if (videoInfo.isHdr || videoInfo.isDolby) {
            videoMetadataInfo.hdrType = videoInfo.isDolby ? "Dolby Vision" : "HDR";
        }
        // With a width of zero or less the resolution stays empty, which makes isValid return
        // false.
        if (videoInfo.width > 0) {
            videoMetadataInfo.resolution = new p7.VideoResolution(videoInfo.width, videoInfo.height).label();
        }
        videoMetadataInfo.videoCodec = videoInfo.codec;
        return videoMetadataInfo;
    }

    public List<String> getAudioFormatNames() {
        if (CollectionUtils.isEmpty(audioFormats)) {
            return new ArrayList<>();
        }

        List<String> retList = new ArrayList<>();
        for (String t : audioFormats) {
            retList.add(getAudioFormatName(t));
        }
        return retList;
    }

    public String getHdrName() {
        // Only Dolby Vision is localized; "HDR" and the empty string pass through as stored.
        if ("Dolby Vision".equals(hdrType)) {
            return Framework.getContext().getString(t9.VideoMetadataStrings.hdr_dolby_vision);
        } else {
            return hdrType;
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(resolution) && !TextUtils.isEmpty(videoCodec);
    }

    @Override
    public String toString() {
        // An empty hdrType still leaves its separator, giving a trailing " · "; audio formats come
        // in HashSet iteration order, which is unspecified.
        return this.resolution + " · " +
                this.videoCodec + " · " +
                this.hdrType +
                (this.audioFormats.isEmpty() ? "" : (" · " + String.join(" · ", this.audioFormats)));
    }
}
