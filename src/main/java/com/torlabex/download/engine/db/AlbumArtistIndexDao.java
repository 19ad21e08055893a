/*
 * Reads and writes album and artist index rows through the content resolver, using table URIs
 * built by DownloadProvider.tableUri. Each query maps cursor columns by name onto AlbumInfo or
 * ArtistInfo fields and returns a list, which is empty when the query fails or finds nothing. Each
 * insert turns a list into ContentValues rows tagged with a package string and sends them in one
 * bulkInsert. The column names read back match the ones written.
 */
package com.torlabex.download.engine.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.AppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The album and artist index tables of DownloadProvider: the albums and artists the library's
 * songs come from, by the package that added them.
 */
public final class AlbumArtistIndexDao {
    /**
     * Table names passed to DownloadProvider.tableUri to build each table's content URI.
     */
    public static final String ALBUM_TABLE = "album_index";
    public static final String ARTIST_TABLE = "artist_index";

    /**
     * No instances are made; all access goes through the static methods.
     */
    private AlbumArtistIndexDao() {
    }

    public static List<AlbumInfo> queryAlbums(Context context, String selection, String[] selectionArgs) {
        List<AlbumInfo> list = new ArrayList<>();
        // A null projection asks for every column and a null sort order leaves the order to the
        // provider; try-with-resources closes the cursor even when mapping throws.
        try (Cursor c = context.getContentResolver().query(DownloadProvider.tableUri(context, ALBUM_TABLE), null, selection, selectionArgs, null)) {
            // query can return null, and the null check then ends the loop at once, giving an
            // empty list.
            while (c != null && c.moveToNext()) {
                AlbumInfo info = new AlbumInfo();
                // getColumnIndexOrThrow throws if a column is absent; the catch below logs it and
                // the rows read before that point are returned.
                info.thirdAlbumId = c.getString(c.getColumnIndexOrThrow("album_id"));
                info.name = c.getString(c.getColumnIndexOrThrow("name"));
                info.artist = c.getString(c.getColumnIndexOrThrow("artist"));
                info.artworkUrl = c.getString(c.getColumnIndexOrThrow("artwork_url"));
                info.releaseDate = c.getString(c.getColumnIndexOrThrow("release_date"));
                info.numOfSongs = c.getInt(c.getColumnIndexOrThrow("song_count"));
                info.apiSource = c.getString(c.getColumnIndexOrThrow("api_source"));
                list.add(info);
            }
        } catch (Exception e) {
            // Failures are logged rather than rethrown, so the caller gets the partial or empty
            // list.
            SLogger.e("query albums error", e);
        }
        return list;
    }

    public static List<ArtistInfo> queryArtists(Context context, String selection, String[] selectionArgs) {
        List<ArtistInfo> list = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(DownloadProvider.tableUri(context, ARTIST_TABLE), null, selection, selectionArgs, null)) {
            while (c != null && c.moveToNext()) {
                ArtistInfo info = new ArtistInfo();
                // Column names match those written by insertArtists, so rows round-trip field for
                // field.
                info.thirdArtistId = c.getString(c.getColumnIndexOrThrow("artist_id"));
                info.name = c.getString(c.getColumnIndexOrThrow("name"));
                info.avatarUrl = c.getString(c.getColumnIndexOrThrow("avatar_url"));
                info.apiSource = c.getString(c.getColumnIndexOrThrow("api_source"));
                list.add(info);
            }
        } catch (Exception e) {
            SLogger.e("query artists error", e);
        }
        return list;
    }

    public static void insertAlbums(Context context, String pkg, List<AlbumInfo> albums) {
        // One ContentValues per album in list order; an empty list gives an empty array and a
        // bulkInsert of zero rows.
        ContentValues[] rows = new ContentValues[albums.size()];
        for (int i = 0; i < rows.length; i++) {
            AlbumInfo album = albums.get(i);
            rows[i] = new ContentValues();
            // Every row is tagged with pkg; the query methods do not read this column back.
            rows[i].put("pkg", pkg);
            rows[i].put("album_id", album.thirdAlbumId);
            rows[i].put("name", album.name);
            rows[i].put("artist", album.artist);
            rows[i].put("artwork_url", album.artworkUrl);
            rows[i].put("release_date", album.releaseDate);
            rows[i].put("song_count", album.numOfSongs);
            rows[i].put("api_source", album.apiSource);
        }
        // The resolver comes from the passed context while the URI is built from AppHolder's
        // context; all rows go in one call and the returned count is not used.
        context.getContentResolver().bulkInsert(DownloadProvider.tableUri(AppHolder.getContext(), ALBUM_TABLE), rows);
    }

    public static void insertArtists(Context context, String pkg, List<ArtistInfo> artists) {
        // Same layout as insertAlbums: one row per artist in list order, each tagged with pkg.
        ContentValues[] rows = new ContentValues[artists.size()];
        for (int i = 0; i < rows.length; i++) {
            ArtistInfo artist = artists.get(i);
            rows[i] = new ContentValues();
            rows[i].put("pkg", pkg);
            rows[i].put("artist_id", artist.thirdArtistId);
            rows[i].put("name", artist.name);
            rows[i].put("avatar_url", artist.avatarUrl);
            rows[i].put("api_source", artist.apiSource);
        }
        // All artist rows are sent in one bulkInsert; the returned count is not used.
        context.getContentResolver().bulkInsert(DownloadProvider.tableUri(AppHolder.getContext(), ARTIST_TABLE), rows);
    }
}
