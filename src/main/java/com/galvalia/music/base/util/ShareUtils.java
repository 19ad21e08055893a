package com.galvalia.music.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.mp4mp3.R;

import java.io.File;

/**
 * Hands a song's file to the apps that share audio.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareLocalFile(Context context, String path) {
        // The authority must match the declared MusicFileProvider, and getUriForFile throws
        // IllegalArgumentException for a path outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".music.files", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.music_share_to));
        // Needed because the context may not be an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** The provider of the shared song files. */
    public static class MusicFileProvider extends FileProvider {
    }
}
