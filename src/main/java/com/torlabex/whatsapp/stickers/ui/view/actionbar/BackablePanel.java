package com.torlabex.whatsapp.stickers.ui.view.actionbar;

/**
 * A panel that takes the back key while it has something open.
 */
public interface BackablePanel {
    boolean canBack();

    void back();
}
