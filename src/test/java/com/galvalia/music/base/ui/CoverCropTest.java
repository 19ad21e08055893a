/*
 * Checks that a picture picked in LibPhotoSelectActivity goes through UCropActivity and comes back
 * as a square file whose path is the picker's result. A 300 by 200 PNG is written to the cache.
 * Pictures is registered under the MediaStore authority, so the picker's image query returns that
 * one file. The test then carries the crop request by hand: it builds the cropper from the
 * captured intent, reads the result the cropper has set, and delivers it back to the picker.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CoverCropTest {
    /** The device's pictures: one, picture 7, whose file is at path. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets the path before
         * registering it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection and sort are ignored, so any query returns the single row with
            // id 7 and the PNG's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{7L, path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported: insert gives null, while delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void pickedPictureComesBackCroppedSquare() throws Exception {
        Application app = (Application) Library.context();
        // Both image-read permissions are granted, covering either check the picker may make.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picture is 300 wide and 200 high, so the 200 by 200 result asserted below is a
            // square the size of the shorter side.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.path = picture.getAbsolutePath();
        // Registered only after path is set, since query reads it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);

        MusicItemInfo song = new MusicItemInfo();
        song.track = "Bell";
        song.artist = "Ann";
        // The song goes to the picker under "musicItemInfo".
        Intent start = new Intent(app, LibPhotoSelectActivity.class).putExtra("musicItemInfo", song);
        LibPhotoSelectActivity activity = Robolectric.buildActivity(LibPhotoSelectActivity.class, start).setup().get();
        // Waits for the picker's query so the grid holds the one picture before it is counted.
        Library.settle();
        RecyclerView grid = activity.findViewById(R.id.photo_recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        Library.tapRow(grid, 0);

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Only create() is run, and the cropper is expected to have set RESULT_OK already.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The picker finishes once the crop result arrives, and it puts the cropped file under
        // "path".
        assertTrue(activity.isFinishing());
        String path = shadow.getResultIntent().getStringExtra("path");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the file's dimensions into outWidth and outHeight, without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(200, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }
}
