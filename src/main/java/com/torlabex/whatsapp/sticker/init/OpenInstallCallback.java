/*
 * Passes install data delivered by the OpenInstall SDK to the owning task's handleInstallData,
 * which filters and stores it.
 */
package com.torlabex.whatsapp.sticker.init;

import com.fm.openinstall.model.AppData;

import install.AppDataCallback;

class OpenInstallCallback extends AppDataCallback {
    final OpenInstallTask owner;
    OpenInstallCallback(OpenInstallTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAppData(AppData appData) {
        owner.handleInstallData(appData);
    }
}
