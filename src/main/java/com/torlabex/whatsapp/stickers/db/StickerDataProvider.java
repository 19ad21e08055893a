/*
 * Gives TableProvider the authority, the database file and three tables. Each table name is also
 * its URI path, so renaming a table changes its content URI.
 */
package com.torlabex.whatsapp.stickers.db;

import data.StickerContract;

/**
 * The app's sticker folders, packs and stickers (StickerContract).
 */
public class StickerDataProvider extends TableProvider {
    @Override
    protected String getAuthority() {
        return StickerContract.AUTHORITY;
    }

    @Override
    protected String getDatabaseName() {
        return "stickers.db";
    }

    @Override
    protected String[] getTables() {
        // Pairs of name and CREATE statement, read at even and odd positions, which makes the
        // match codes folders 0, packs 1 and stickers 2. unique_id is UNIQUE, so inserting a row
        // whose unique_id already exists fails, and TableProvider.insert returns null.
        return new String[]{
                "folders", "CREATE TABLE folders (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                        + " name TEXT, cover_path TEXT, type TEXT, package_name TEXT, last_modify_time INTEGER)",
                "packs", "CREATE TABLE packs (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                        + " identifier TEXT, name TEXT, publisher TEXT, icon_path TEXT, animated INTEGER DEFAULT 0,"
                        + " imported INTEGER DEFAULT 0, folder_id INTEGER DEFAULT 0,"
                        + " image_data_version INTEGER DEFAULT 1, last_modify_time INTEGER)",
                "stickers", "CREATE TABLE stickers (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                        + " pack_id INTEGER, path TEXT, url TEXT, emoji TEXT, last_modify_time INTEGER)",
        };
    }
}
