/*
 * Declares no members of its own beyond those of ILocalService.
 */
package com.torlabex.whatsapp.sticker.api;

import com.dalmelia.library.base.service.ILocalService;

public interface IAdmobService extends ILocalService {
}
