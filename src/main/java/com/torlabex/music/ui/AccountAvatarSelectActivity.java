/*
 * Lets the user pick an image and crop it to a square avatar, then returns the cropped file's path
 * to the caller. onCreate embeds a PhotoPickerFragment whose callback is this activity.
 * onPhotoSelected hands the chosen image to UCrop, and onActivityResult receives the crop and
 * finishes with the path in the "path" extra. Every crop targets the same avatar.jpg in the app's
 * private files directory.
 */
package com.torlabex.music.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mp4mp3.R;
import com.dalmelia.lib.logger.SLogger;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FragmentUtils;
import unnamed.PhotoPickerFragment;
import unnamed.PhotoSelectCallback;
import unnamed.UriUtils;

public class AccountAvatarSelectActivity extends BaseActivity implements PhotoSelectCallback {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790103));

        setToolbarTitle(R.string.please_select);
        toolbar.setNavigationIcon(R.drawable.base_ic_close_dark);

        PhotoPickerFragment pickerFragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        // Tells the picker which media type to offer; PhotoPickerFragment reads the value 1 from
        // its arguments.
        args.putInt("selectMediaType", 1);
        pickerFragment.setArguments(args);
        // Set directly on the fragment so that the selection is reported to onPhotoSelected on
        // this activity.
        pickerFragment.selectCallback = this;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
        // The "libPhoto" tag lets the fragment be found again by tag in this FragmentManager.
        transaction.add(R.id.container, pickerFragment, "libPhoto");
        transaction.commit();
    }

    @Override
    public final void onPhotoSelected(Uri uri) {
        // Turns the content URI into a filesystem path, because UCrop is given file URIs for both
        // source and destination.
        String srcFile = UriUtils.getPath(this, uri);
        File desFile = new File(AppUtils.getApplication().getFilesDir(), "avatar.jpg");

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setFreeStyleCropEnabled(false);
        // The 1:1 ratio with free-style cropping turned off keeps the result square. start(this)
        // delivers the outcome to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(Uri.fromFile(new File(srcFile)), Uri.fromFile(new File(desFile.getAbsolutePath())))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled crops and other request codes fall through and leave the picker screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri uri = UCrop.getOutput(data);
                if (uri != null) {
                    String path = uri.getPath();
                    Intent intent = new Intent();
                    // The caller reads the cropped file's path from the "path" extra.
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                    finish();
                    SLogger.d("cover file path: " + uri.getPath());
                }
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
