/*
 * Checks that the playlist cover dialog reports its choice through one listener, either a listed
 * cover or a picture returned by LibPhotoSelectActivity. The dialog is shown on an
 * EqualizerActivity with two cover paths. Rows are tapped in order, and a result is then fed back
 * to the host as if the picker had answered. Each chosen path is appended to picked, so the final
 * list shows both choices in order.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.dialog.PlaylistCoverSelectDialog;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoverChooserTest {
    @Test
    public void aCoverOrAPictureFromThePhoneIsChosen() {
        // Library.context() returns the test application and registers DownloadProvider if nothing
        // answers for the package, so this line also readies the library.
        shadowOf((Application) Library.context()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        EqualizerActivity host = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        PlaylistCoverSelectDialog dialog = new PlaylistCoverSelectDialog(host, new ArrayList<>(Arrays.asList("/covers/a.jpg", "/covers/b.jpg")));
        dialog.setOnCoverSelectedListener(picked::add);
        dialog.show();
        // The grid holds 3 tiles: the phone tile at position 0, then the two paths.
        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        // The first tile adds a picture from the phone.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Because of the leading phone tile, position 2 is the second path, /covers/b.jpg.
        Library.tapRow(grid, 2);
        assertEquals(Arrays.asList("/covers/b.jpg"), picked);

        Library.tapRow(grid, 0);
        // Lets posted work run so the picker's start has been recorded before it is read.
        Library.settle();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LibPhotoSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result goes to the host activity, and its "path" extra reaches the listener after
        // b.jpg.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/photos/c.jpg"));
        assertEquals(Arrays.asList("/covers/b.jpg", "/photos/c.jpg"), picked);
    }
}
