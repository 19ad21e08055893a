/*
 * Serves sticker pack data to other apps through a content provider. query returns either pack
 * metadata or a pack's sticker list as in-memory cursors, and openAssetFile returns read-only
 * descriptors for sticker image files. Every URI goes through one static matcher that onCreate
 * fills with the authority from getAuthority, so nothing matches before onCreate has run. Pack
 * data, sticker lists and file paths all come from PackRegistry, and the provider keeps no state
 * of its own beyond the matcher. Insert, update and delete are refused.
 */
package com.torlabex.whatsapp.stickers.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.AppConfig;

import logging.Logger;

import data.PackCover;
import data.PackInfo;

import data.AuthorityConfig;
import data.PackRegistry;
import data.StoreLinks;

public class StickerProvider extends ContentProvider {
    /**
     * Static, so it is shared by every instance. The constants below are what match returns for
     * each registered pattern; anything else gives NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int METADATA = 1;
    private static final int METADATA_FOR_STICKER_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKER_BIG_FILE = 4;
    private static final int STICKER_SMALL_FILE = 5;

    /**
     * Returns null when the file does not exist or cannot be opened. Otherwise the descriptor
     * starts at offset 0 with unknown length, so the reader reads the whole file.
     */
    private AssetFileDescriptor openStickerFile(String filePath) {
        File file = new File(filePath);

        AssetFileDescriptor result = null;
        if (file.exists()) {
            try {
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                result = new AssetFileDescriptor(parcelFileDescriptor, 0L, AssetFileDescriptor.UNKNOWN_LENGTH);
            } catch (FileNotFoundException e) {
                // The failure is only logged, and the caller gets null.
                Logger.error("[SK]Cant fetch file", "filePath", filePath);
            }
        }

        return result;
    }

    /**
     * The last segment of metadata/<id> is the pack identifier. An unknown identifier yields a
     * cursor with all columns and no rows, not null.
     */
    private Cursor queryPackMetadata(Uri uri) {
        String identifier = uri.getLastPathSegment();
        List<PackInfo> infoList = new ArrayList<>();

        PackInfo packInfo = PackRegistry.getPack(getContext(), identifier);
        if (packInfo != null) {
            infoList.add(packInfo);
        }
        return buildPackCursor(uri, infoList);
    }

    private AssetFileDescriptor openStickerAsset(Uri uri)
            throws IllegalArgumentException {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        String fileName = pathSegments.get(pathSegments.size() - 1);
        String identifier = pathSegments.get(pathSegments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }

        String stickerAssetFile = PackRegistry.getStickerFilePath(getContext(), identifier, fileName);
        // An empty path from the registry gives null instead of an attempt to open it.
        return TextUtils.isEmpty(stickerAssetFile) ? null : openStickerFile(stickerAssetFile);
    }

    /**
     * Builds one row per pack. Values are added by position, so the order of the add calls must
     * match the column order declared here.
     */
    private Cursor buildPackCursor(Uri uri, List<PackInfo> infoList) {
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_pack_identifier",
                "sticker_pack_name",
                "sticker_pack_publisher",
                "sticker_pack_icon",
                "android_play_store_link",
                "ios_app_download_link",
                "sticker_pack_publisher_email",
                "sticker_pack_publisher_website",
                "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website",
                "image_data_version",
                "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack",
        });
        for (PackInfo packInfo : infoList) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(packInfo.getIdentifier());
            builder.add(packInfo.name);
            // Falls back to the pack name when no publisher is set.
            builder.add(TextUtils.isEmpty(packInfo.publisher) ? packInfo.name : packInfo.publisher);
            builder.add(packInfo.getTrayIconFile());
            builder.add(StoreLinks.androidPlayStoreLink);
            // The iOS link column is always empty.
            builder.add("");

            // These four contact and policy values are fixed strings, the same for every pack.
            builder.add("contact@publisher.example");
            builder.add("https://www.publisher.example");
            builder.add("https://www.publisher.example/privacy_en.html");
            builder.add("https://www.publisher.example/privacy_en.html");

            // Sent as a string; for example, version 3 becomes "3".
            builder.add(String.valueOf(packInfo.imageDataVersion));
            /*
                0 表示 whatsapp 会添加缓存
                1 表示 whatsapp 不会添加缓存
            */
            builder.add(0);
            // Animated packs report 1 and static packs report 0.
            builder.add(packInfo.animated ? 1 : 0);
        }
        // Ties the cursor to the request URI, so a change notification on that URI reaches
        // observers. Throws NullPointerException if the provider has no context.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Returns one row per sticker of the pack named by the last segment of stickers/<id>, holding
     * its file name and emoji.
     */
    private Cursor queryStickers(Uri uri) {
        String identifier = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_file_name",
                "sticker_emoji",
        });
        List<PackCover> stickers = PackRegistry.getStickers(getContext(), identifier);
        for (PackCover sticker : stickers) {
            cursor.addRow(new Object[]{
                    sticker.getFileName(),
                    sticker.emoji
            });
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Directory types mark multi-row results (all packs, or a pack's stickers), and the item
        // type marks a single pack. Unmatched URIs throw.
        switch (uriMatcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AppConfig.packageName + ".metadata";
            case METADATA_FOR_STICKER_PACK:
                return "vnd.android.cursor.item/vnd." + AppConfig.packageName + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AppConfig.packageName + ".stickers";
            case STICKER_SMALL_FILE:
                return "image/png";
            case STICKER_BIG_FILE:
                return "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        String authority = getAuthority();
        uriMatcher.addURI(authority, "metadata", METADATA);
        uriMatcher.addURI(authority, "metadata/*", METADATA_FOR_STICKER_PACK);
        uriMatcher.addURI(authority, "stickers/*", STICKERS);
        uriMatcher.addURI(authority, "stickers_asset/*/*", STICKER_BIG_FILE);
        return false;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        switch (uriMatcher.match(uri)) {
            case STICKER_BIG_FILE:
            case STICKER_SMALL_FILE:
                return openStickerAsset(uri);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        switch (uriMatcher.match(uri)) {
            case METADATA: {
                return queryAllPacks(uri);
            }
            case METADATA_FOR_STICKER_PACK: {
                return queryPackMetadata(uri);
            }
            case STICKERS: {
                return queryStickers(uri);
            }
        }

        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    private Cursor queryAllPacks(Uri uri) {
        return buildPackCursor(uri, PackRegistry.getAllPacks(getContext()));
    }

    /**
     * Protected, so a subclass can register the patterns under another authority.
     */
    protected String getAuthority() {
        return AuthorityConfig.authority;
    }

    /**
     * Every kind of write throws UnsupportedOperationException.
     */
    @Override
    public int delete(Uri uri, String s, String[] strings) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        throw new UnsupportedOperationException("Not supported");
    }
}
