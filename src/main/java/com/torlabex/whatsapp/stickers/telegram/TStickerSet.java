package com.torlabex.whatsapp.stickers.telegram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A Telegram sticker set from the app's cloud store. WhatsApp takes at most 30 stickers a pack,
 * so a larger set is added as several packs, uniqueId_0, uniqueId_1, ...
 */
public class TStickerSet implements Serializable {
    public String uniqueId;
    public String title;
    /** The set's short name, as in https://t.me/addstickers/name. */
    public String name;
    public int stickerCount;
    public boolean isAnimated;
    public List<TSticker> tstickers = new ArrayList<>();
    public long createTime;
    public long addCount;
    public boolean published;

    public static class TSticker implements Serializable {
        public String stickerUrl;
        public String thumbUrl;
        public boolean isIsAnimated;
        public String emoji;
    }

    /**
     * The WhatsApp identifier of the set's (first) pack.
     */
    public String createIdentifierForWA() {
        return tstickers == null || tstickers.size() <= 30 ? uniqueId : uniqueId + "_0";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TStickerSet && Objects.equals(uniqueId, ((TStickerSet) o).uniqueId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uniqueId);
    }
}
