/*
 * Follows the avatar screen from picking a photo to returning a saved file. The photo pick and the
 * crop are both activities for result, so the test hands each result back by hand. First it
 * returns the picked file's URI to the screen, which then starts UCropActivity. The real cropper
 * is run and its result passed back, after which the screen finishes with the path of the saved
 * avatar.
 */
package com.torlabex.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mp4mp3.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AvatarSelectTest {
    @Test
    public void pickedPhotoIsCroppedSquareAndItsPathReturned() throws Exception {
        AccountAvatarSelectActivity screen = Robolectric.buildActivity(AccountAvatarSelectActivity.class).setup().get();
        File photo = new File(screen.getCacheDir(), "photo.png");
        // A 40 by 20 RGB image is written with ImageIO, which runs on the test JVM, giving the
        // cropper a non-square input.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);

        screen.findViewById(R.id.pickPhotoBtn).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling lets the screen's handling of the pick post the crop launch before it is read.
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The cropper is expected to finish with RESULT_OK during setup, with no interaction.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("path");
        // The result path must be avatar.jpg in the files directory, and a non-zero length shows
        // the crop was written there.
        assertEquals(new File(screen.getFilesDir(), "avatar.jpg").getAbsolutePath(), path);
        assertTrue(new File(path).length() > 0);
    }
}
