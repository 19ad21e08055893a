/*
 * Declares a local service type whose one added method, openCleanActivity, takes a Context.
 */
package com.torlabex.whatsapp.sticker.api;

import android.content.Context;

import com.dalmelia.library.base.service.ILocalService;

public interface IWAService extends ILocalService {
    void openCleanActivity(Context context);
}
