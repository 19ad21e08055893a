package com.torlabex.whatsapp.sticker.api;

import com.dalmelia.library.base.service.ILocalService;
import com.tenor.android.core.model.impl.Result;

public interface IStickerService extends ILocalService {
    /**
     * The name of the pack new stickers go to.
     */
    String getCurrentPackName();

    /**
     * Adds the GIF as an animated sticker to the current pack.
     */
    void createAnimateItem(Result result);
}
