/*
 * Shows the cover for a sticker pack folder, either as a static image or as a Lottie animation.
 * updatePackFolderInfo resets both views and then picks a source: the cover URL if present,
 * otherwise a fixed icon for custom or built-in packs, the installed app's icon for app packs, or
 * a registry lookup. showDefault falls back to the Lottie view when the registry has no cover.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import data.PackCover;
import data.PackFolderInfo;

import org.telegram.ui.Components.RLottieImageView;

import data.PackRegistry;

import image.ImageLoader;

import res.AppIds;
import res.AppLayouts;
import res.DrawableIds;

public class PackFolderCoverView extends RelativeLayout {
    private RLottieImageView lottieAnimationView;
    private ImageView webpStickerIV;

    public PackFolderCoverView(Context context) {
        this(context, null);
    }

    public PackFolderCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(AppLayouts.packFolderCoverLayout, this);

        lottieAnimationView = findViewById(AppIds.lottieView);
        webpStickerIV = findViewById(AppIds.webpStickerView);
    }

    /**
     * Used when no other source applies. With no registry entry, the image is hidden and the
     * animation is shown; otherwise the registry cover is loaded as an image.
     */
    private void showDefault(PackFolderInfo packFolderInfo) {
        PackCover packCover = PackRegistry.findPackCover(packFolderInfo.uniqueId);
        if (packCover == null) {
            webpStickerIV.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            // Writes the found URL back into the passed info object, so a later
            // updatePackFolderInfo with the same object takes the coverUrl branch directly.
            packFolderInfo.coverUrl = packCover.getImageUrl();
            showImage(packFolderInfo.coverUrl);
        }
    }

    private void showImage(String url) {
        ImageLoader.with(getContext()).load(url).placeholder(DrawableIds.placeholderImage).into(webpStickerIV);
    }

    public void updatePackFolderInfo(PackFolderInfo packFolderInfo) {
        // Every update starts from image-visible and animation-hidden; only showDefault's null
        // case switches them back.
        webpStickerIV.setVisibility(View.VISIBLE);
        lottieAnimationView.setVisibility(View.GONE);
        // An empty or null coverUrl selects a fallback. The checks run in order: custom, then
        // built-in, then app. A pack matching more than one test takes the first match.
        if (TextUtils.isEmpty(packFolderInfo.coverUrl)) {
            if (packFolderInfo.isCustomPack()) {
                webpStickerIV.setImageResource(DrawableIds.emptyPackIcon);
            } else if (packFolderInfo.isBuiltinPack()) {
                webpStickerIV.setImageResource(DrawableIds.defaultPackIcon);
            } else if (packFolderInfo.isAppPack()) {
                try {
                    // Flags 0 request the basic ApplicationInfo; its icon is loaded through the
                    // same PackageManager.
                    ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(packFolderInfo.packageName, 0);
                    Drawable drawable = applicationInfo.loadIcon(getContext().getPackageManager());
                    webpStickerIV.setImageDrawable(drawable);
                } catch (PackageManager.NameNotFoundException ex) {
                    // An app pack whose package is not installed falls back to the registry or
                    // animation path instead of showing nothing.
                    showDefault(packFolderInfo);
                }
            } else {
                showDefault(packFolderInfo);
            }
        } else {
            showImage(packFolderInfo.coverUrl);
        }
    }
}
