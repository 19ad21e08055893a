/*
 * Tests the quick clean flow. Opening it the first time shows QuickCleanGuideActivity, and the
 * second time shows QuickCleanActivity. The cleaner then counts two WhatsApp image-folder files,
 * deletes them when its button is clicked, and ends at zero files with the button disabled. idle()
 * gives background work time to post its results back to the main looper.
 */
package com.quadeto.whatsapp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;


import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.base.Framework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import quickclean.QuickCleanActivity;
import quickclean.QuickCleanGuideActivity;

@RunWith(RobolectricTestRunner.class)
public class QuickCleanTest {

    /**
     * Fifty rounds of a 10 ms sleep followed by draining the main looper, about half a second in
     * all. Results that a worker thread posts during that time get run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void guideOpensOnceThenCleanerDeletesWhatsAppMedia() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Framework.getWaService().openCleanActivity(host);
        Intent first = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(QuickCleanGuideActivity.class.getName(), first.getComponent().getClassName());
        // The same call now opens the cleaner itself. Its intent is reused below to build the
        // cleaner activity.
        Framework.getWaService().openCleanActivity(host);
        Intent second = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(QuickCleanActivity.class.getName(), second.getComponent().getClassName());

        // The files are written before the cleaner activity is built, so its first scan finds
        // them.
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images");
        media.mkdirs();
        File photo = write(new File(media, "IMG-1.jpg"), 2048);
        File video = write(new File(media, "VID-1.mp4"), 1024);

        QuickCleanActivity cleaner = Robolectric.buildActivity(QuickCleanActivity.class, second).setup().get();
        idle();
        TextView summary = cleaner.findViewById(R.id.quick_clean_summary_tv);
        // The first argument is the failure message, so a mismatch prints the actual summary text.
        assertTrue(summary.getText().toString(), summary.getText().toString().startsWith("2 files"));
        cleaner.findViewById(R.id.quick_clean_btn).performClick();
        idle();
        assertFalse(photo.exists());
        assertFalse(video.exists());
        assertTrue(summary.getText().toString().startsWith("0 files"));
        // With nothing left to clean, the button is expected to be disabled.
        assertFalse(cleaner.findViewById(R.id.quick_clean_btn).isEnabled());
    }

    /**
     * Writes size zero bytes, so the photo and video get known sizes of 2048 and 1024 bytes.
     */
    private static File write(File f, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }
}
