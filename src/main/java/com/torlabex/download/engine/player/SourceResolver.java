/*
 * Turns an item into the SourceInfo it plays from. It tries, in order, a one-format source built
 * from the local file, the item's stored source when no fresh parse is asked for, and a
 * synchronous parse of the item's page address. Each failure throws PlayParseException with a code
 * that tells which step failed. A static helper picks the player engine.
 */
package com.torlabex.download.engine.player;

import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.player.provider.PlayParseException;
import com.torlabex.download.engine.util.PlayRecordHelper;

import config.RemoteConfig;
import parser.UrlParser;
import playerconfig.PlayerFeatureFlags;

/**
 * Finds what an item plays from: its local file, the source it already resolved, or the formats
 * that its web page offers. A YouTube item without an address is looked up by its video id.
 */
class SourceResolver {
    private final MusicItemInfo item;
    /**
     * When true, a stored source is ignored and the address is parsed again.
     */
    private final boolean needResolve;

    private SourceResolver(MusicItemInfo item, boolean needResolve) {
        this.item = item;
        this.needResolve = needResolve;
    }

    static SourceResolver create(MusicItemInfo item, MediaPlayer.PlayTypeMode mode, boolean needResolve) {
        return new SourceResolver(item, needResolve);
    }

    /**
     * VLC when the item asks for it and VLC is on, else EXO.
     */
    static MediaPlayer.PlayerType resolvePlayerType(MusicItemInfo item, MediaPlayer.PlayTypeMode mode, boolean needResolve) {
        if (PlayRecordHelper.isPreferVlc(item) && PlayerFeatureFlags.isEnabled(201)) {
            return MediaPlayer.PlayerType.VLC;
        }
        return MediaPlayer.PlayerType.EXO;
    }

    /**
     * Returns null only for a null item; every other failure throws.
     */
    SourceInfo resolve() throws PlayParseException {
        if (item == null) {
            return null;
        }
        if (item.isLocalFile()) {
            SourceInfo sourceInfo = new SourceInfo();
            sourceInfo.sourceWebsiteUrl = item.getLocalFilePath();
            sourceInfo.title = item.getTrack();
            MediaFormat format = new MediaFormat();
            format.url = item.getLocalFilePath();
            format.localFilePath = item.getLocalFilePath();
            // The single format is audio-only exactly when the item is music.
            format.onlyAudio = item.isMusic();
            sourceInfo.mediaFormats.add(format);
            return sourceInfo;
        }
        // A stored source counts only if it has at least one format; an empty one falls through to
        // parsing.
        if (!needResolve && item.getSourceInfo() != null && !item.getSourceInfo().getAllMediaFormat().isEmpty()) {
            return item.getSourceInfo();
        }
        String url = item.sourceWebsiteUrl;
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(item.ytVideoId)) {
            // The video id fills the address template from remote config, and only when the item
            // has no page address.
            url = String.format(RemoteConfig.getVideoUrlFormat(), item.ytVideoId);
        }
        if (TextUtils.isEmpty(url)) {
            // Codes used here: -2 when no address is found, -3 when parsing gives no formats, -4
            // for any other exception, whose message becomes the text ("null" when it had none).
            throw new PlayParseException(-2, "item has no source address");
        }
        try {
            SourceInfo sourceInfo = UrlParser.parseSync(url);
            if (sourceInfo == null || sourceInfo.getAllMediaFormat().isEmpty()) {
                throw new PlayParseException(-3, "no playable format: " + url);
            }
            return sourceInfo;
        } catch (PlayParseException e) {
            throw e;
        } catch (Exception e) {
            throw new PlayParseException(-4, String.valueOf(e.getMessage()));
        }
    }
}
