/*
 * Static access point for the application context, config and account, plus a service locator.
 * Services are registered in ServiceRegistry under a string name and fetched by that same name;
 * the enum form uses the constant's name() as that string. The typed getters cast whatever object
 * is registered, so registration has to come first, and the object must implement the interface or
 * the cast throws ClassCastException.
 */
package com.torlabex.whatsapp.sticker.base;

import android.app.Application;
import android.content.Context;

import com.torlabex.whatsapp.sticker.api.IAccountService;
import com.torlabex.whatsapp.sticker.api.IAdmobService;
import com.torlabex.whatsapp.sticker.api.IBrowserService;
import com.torlabex.whatsapp.sticker.api.IDownloadService;
import com.torlabex.whatsapp.sticker.api.IExternalMediaService;
import com.torlabex.whatsapp.sticker.api.IFeatureService;
import com.torlabex.whatsapp.sticker.api.IInviteService;
import com.torlabex.whatsapp.sticker.api.IMusicCloudService;
import com.torlabex.whatsapp.sticker.api.IMusicService;
import com.torlabex.whatsapp.sticker.api.IPayService;
import com.torlabex.whatsapp.sticker.api.IProtectService;
import com.torlabex.whatsapp.sticker.api.IStatusService;
import com.torlabex.whatsapp.sticker.api.IStickerService;
import com.torlabex.whatsapp.sticker.api.ITmdbService;
import com.torlabex.whatsapp.sticker.api.IVaultService;
import com.torlabex.whatsapp.sticker.api.IWAService;
import com.torlabex.whatsapp.sticker.api.IYTService;
import com.dalmelia.lib.uitls.AppHolder;
import com.dalmelia.library.base.service.ILocalService;

import registry.ServiceRegistry;

public class Framework {
    public static Application getApplication() {
        return AppHolder.getApplication();
    }

    public static Context getContext() {
        return AppHolder.getContext();
    }

    public static Context getAppContext() {
        // An alias of getContext, returning the same AppHolder context.
        return getContext();
    }

    public static unnamed.AppConfig getConfig() {
        return unnamed.AppConfig.get();
    }

    /**
     * The signed-in account, null while signed out.
     */
    public static account.AccountManager.AccountInfo getAccountInfo() {
        return account.AccountManager.getInstance().getAccountInfo();
    }

    /**
     * name() of each constant is the registry key, so renaming a constant changes the key and
     * breaks lookups by the old string. LOGIN, LOCK, CHAT, CLEAR, FEEDBACK and APP have no typed
     * getter and are reached only through getService.
     */
    public static enum ServiceType {
        VAULT,
        LOGIN,
        LOCK,
        PROTECT,
        MUSIC,
        MUSIC_CLOUD,
        CHAT,
        STATUS,
        STICKER,
        BROWSER,
        CLEAR,
        ACCOUNT,
        FEEDBACK,
        DOWNLOAD,
        FEATURE,
        INVITE,
        PAY,
        APP,
        YT,
        ADMOB,
        TMDB,
        WA,
        EXTERNAL_MEDIA,
    }

    public static void registerService(ServiceType service, ILocalService iLocalService) {
        // ServiceType.YT registers under the string YT, exactly as registerServiceByName("YT",
        // service) would.
        registerServiceByName(service.name(), iLocalService);
    }

    public static void registerServiceByName(String service, ILocalService iLocalService) {
        ServiceRegistry.register(service, iLocalService);
    }

    /**
     * Lookup uses the same name() string as registration, so the enum form and the string form
     * address the same entry.
     */
    public static ILocalService getService(ServiceType service) {
        return getServiceByName(service.name());
    }

    public static ILocalService getServiceByName(String service) {
        return ServiceRegistry.get(service);
    }

    /**
     * If the registry returns null for an unregistered name, the cast passes null through, because
     * casting null never throws. An object of another type throws ClassCastException.
     */
    public static IAccountService getAccountService() {
        return (IAccountService) getService(ServiceType.ACCOUNT);
    }

    public static IAdmobService getAdmobService() {
        return (IAdmobService) getService(ServiceType.ADMOB);
    }

    public static IBrowserService getBrowserService() {
        return (IBrowserService) getService(ServiceType.BROWSER);
    }

    public static IDownloadService getDownloadService() {
        return (IDownloadService) getService(ServiceType.DOWNLOAD);
    }

    public static IExternalMediaService getExternalMediaService() {
        return (IExternalMediaService) getService(ServiceType.EXTERNAL_MEDIA);
    }

    public static IFeatureService getFeatureService() {
        return (IFeatureService) getService(ServiceType.FEATURE);
    }

    public static IInviteService getInviteService() {
        return (IInviteService) getService(ServiceType.INVITE);
    }

    public static IMusicService getMusicService() {
        return (IMusicService) getService(ServiceType.MUSIC);
    }

    public static IMusicCloudService getMusicCloudService() {
        return (IMusicCloudService) getService(ServiceType.MUSIC_CLOUD);
    }

    public static IPayService getPayService() {
        return (IPayService) getService(ServiceType.PAY);
    }

    public static IProtectService getProtectService() {
        return (IProtectService) getService(ServiceType.PROTECT);
    }

    public static IStatusService getStatusService() {
        return (IStatusService) getService(ServiceType.STATUS);
    }

    public static IStickerService getStickerService() {
        return (IStickerService) getService(ServiceType.STICKER);
    }

    public static ITmdbService getTmdbService() {
        return (ITmdbService) getService(ServiceType.TMDB);
    }

    public static IVaultService getVaultService() {
        return (IVaultService) getService(ServiceType.VAULT);
    }

    public static IWAService getWaService() {
        return (IWAService) getService(ServiceType.WA);
    }

    public static IYTService getYtService() {
        return (IYTService) getService(ServiceType.YT);
    }
}
