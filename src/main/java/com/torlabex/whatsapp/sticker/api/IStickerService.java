package com.torlabex.whatsapp.sticker.api;

import com.dalmelia.library.base.service.ILocalService;

public interface IStickerService extends ILocalService {
    /**
     * The name of the pack new stickers go to.
     */
    String getCurrentPackName();
}
