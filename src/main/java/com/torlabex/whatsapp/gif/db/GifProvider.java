/*
 * Gives the generic table provider the GIF favorites' authority, database file name and schema.
 */
package com.torlabex.whatsapp.gif.db;

import com.torlabex.whatsapp.stickers.db.TableProvider;

import unnamed.GifContract;

/**
 * The favorite GIF packs and their items (GifContract).
 */
public class GifProvider extends TableProvider {
    @Override
    protected String getAuthority() {
        return GifContract.AUTHORITY;
    }

    @Override
    protected String getDatabaseName() {
        return "gif.db";
    }

    @Override
    protected String[] getTables() {
        // Holds pairs of a table name followed by its CREATE statement. Items point to their pack
        // through pack_id, and unique_id is UNIQUE in both tables, so no two rows of a table can
        // share one.
        return new String[]{
                "packs", "CREATE TABLE packs (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                        + " name TEXT, last_modify_time INTEGER)",
                "items", "CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                        + " pack_id INTEGER, source_id TEXT, url TEXT, path TEXT, aspect_radio REAL,"
                        + " source TEXT, last_modify_time INTEGER)",
        };
    }
}
