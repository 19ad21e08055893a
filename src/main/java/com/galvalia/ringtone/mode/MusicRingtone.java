package com.galvalia.ringtone.mode;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

/**
 * A ringtone made from a song: its audio file and the song's details.
 */
public class MusicRingtone extends BaseSyncInfo {
    public String trackName;
    public String artist;
    public String cover;
    public int duration;
    public String path;
}
