/*
 * Hosts LibPhotoSelectFragment and acts as its OnPhotoSelectListener. When the fragment picks an
 * image, startCrop resolves the image's file path and launches a square UCrop crop that writes a
 * JPEG into the "normal_image" directory. onActivityResult takes the cropped file's path, returns
 * it in a "path" extra with RESULT_OK and closes. finish() closes without a transition animation.
 */
package com.galvalia.music.base.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import np.NPFog;

import unnamed.BaseToolbarActivity;
import unnamed.FileKeyTask;
import unnamed.FileNameHelper;
import unnamed.LibPhotoSelectFragment;
import unnamed.OnPhotoSelectListener;
import unnamed.StorageUtils;
import unnamed.UriUtils;

public class LibPhotoSelectActivity extends BaseToolbarActivity implements OnPhotoSelectListener {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790103));

        setToolbarTitle(R.string.please_select);
        toolbar.setNavigationIcon(R.drawable.base_ic_close_dark);

        // After recreation the fragment manager restores the fragment, but not its listener field,
        // so the listener is reattached and no second fragment is added.
        LibPhotoSelectFragment restored = (LibPhotoSelectFragment) getSupportFragmentManager().findFragmentByTag("libPhoto");
        if (restored != null) {
            restored.selectListener = this;
            return;
        }

        LibPhotoSelectFragment fragment = new LibPhotoSelectFragment();
        Bundle args = new Bundle();
        // Media type 1 is passed to the fragment, which reads it from its arguments.
        args.putInt("selectMediaType", 1);
        fragment.setArguments(args);
        fragment.selectListener = this;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The two literals join to "libPhoto", the tag looked up above, which is what lets a
        // restored instance be found.
        ft.add(R.id.container, fragment, "lib"
                + "Photo");
        ft.commit();
    }

    @Override
    public final void startCrop(Uri source) {
        String path = UriUtils.getPath(this, source);

        MusicItemInfo musicItemInfo = (MusicItemInfo) getIntent().getSerializableExtra("musicItemInfo");
        String filename;
        if (musicItemInfo != null) {
            // The key is built from the track's query. Example: key "abc" becomes "abc_417.jpg",
            // with the suffix ranging from 0 to 999.
            filename = FileNameHelper.toFileKey(musicItemInfo.getQuery());
            TaskExecutor.execute(new FileKeyTask(filename, 1));
            filename = filename + "_" + ((int) (Math.random() * 1000)) + ".jpg";
        } else {
            // With no track info, the current time in milliseconds names the file.
            filename = System.currentTimeMillis() + ".jpg";
        }

        File destDir = StorageUtils.getDirectory("normal_image");
        // Passed to ensureDirectory before UCrop is given an output file inside it.
        StorageUtils.ensureDirectory(destDir, false);

        // The 1:1 ratio, with free-style cropping turned off, keeps the output square.
        UCrop uCrop = UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(new File(destDir, filename)))
                .withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setFreeStyleCropEnabled(false);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including a cancelled crop or a null output URI, leaves the activity
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    String path = resultUri.getPath();
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                    finish();

                    SLogger.d("cover file path: " + resultUri.getPath());
                }
            }
        }
    }
}
