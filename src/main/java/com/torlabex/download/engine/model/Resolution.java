package com.torlabex.download.engine.model;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Play and download qualities. Video qualities are named by their height, audio qualities by
 * their bit rate in kbit/s; the int value is that number.
 */
public enum Resolution {
    UNKNOWN(-1),
    AUTO(0),
    AUDIO_128K(128),
    AUDIO_320K(320),
    P144(144),
    P240(240),
    P360(360),
    P480(480),
    P720(720),
    P1080(1080),
    P1440(1440),
    P2160(2160);

    private final int value;

    Resolution(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public boolean isAudioFormat() {
        return this == AUDIO_128K || this == AUDIO_320K;
    }

    /**
     * Full HD and above, and high bit rate audio, are for members.
     */
    public boolean isVipFormat() {
        return this == AUDIO_320K || (!isAudioFormat() && value >= 1080);
    }

    /**
     * Null when no quality has this value.
     */
    public static Resolution parseResolution(int value) {
        for (Resolution resolution : values()) {
            if (resolution.value == value) {
                return resolution;
            }
        }
        return null;
    }

    /**
     * Reads "720p", "720", "128k" or "auto", in any case. Null when the text names no quality.
     */
    public static Resolution parseResolution(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String s = text.trim().toLowerCase(Locale.US);
        if (s.equals("auto")) {
            return AUTO;
        }
        boolean audio = s.endsWith("k") || s.endsWith("kbps");
        s = s.replaceAll("(kbps|k|p)$", "");
        int value;
        try {
            value = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
        Resolution resolution = parseResolution(value);
        if (resolution == null || resolution == UNKNOWN || resolution.isAudioFormat() != audio) {
            return null;
        }
        return resolution;
    }

    @Override
    public String toString() {
        if (this == AUTO || this == UNKNOWN) {
            return name().toLowerCase(Locale.US);
        }
        return isAudioFormat() ? value + "k" : value + "p";
    }
}
