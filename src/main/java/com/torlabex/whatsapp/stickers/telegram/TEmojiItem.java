package com.torlabex.whatsapp.stickers.telegram;

import java.io.Serializable;

/**
 * An emoji that sticker sets can be searched by.
 */
public class TEmojiItem implements Serializable {
    public final String emoji;

    public TEmojiItem(String emoji) {
        this.emoji = emoji;
    }
}
