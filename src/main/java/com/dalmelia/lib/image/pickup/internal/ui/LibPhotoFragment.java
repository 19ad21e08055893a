/*
 * Builds in code a single centred button. Tapping it sends an ACTION_GET_CONTENT intent, and the
 * picked Uri goes to the listener set with setOnPhotoPickedListener. The listener lives only in a
 * field, so a recreated fragment starts with none and it has to be set again.
 */
package com.dalmelia.lib.image.pickup.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.mp4mp3.R;

/**
 * Picks a photo from the device through the system's content picker. The "selectMediaType"
 * argument 1 picks images; any other value picks images and videos.
 */
public class LibPhotoFragment extends Fragment {
    /**
     * Tells this picker's result apart from other results in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;

    public interface OnPhotoPickedListener {
        void onPhotoPicked(android.net.Uri uri);
    }

    private OnPhotoPickedListener mListener;

    public void setOnPhotoPickedListener(OnPhotoPickedListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        Button pick = new Button(inflater.getContext());
        pick.setId(R.id.pickPhotoBtn);
        pick.setText(R.string.pick_photo);
        pick.setOnClickListener(v -> pickPhoto());
        root.addView(pick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private void pickPhoto() {
        int type = getArguments() == null ? 1 : getArguments().getInt("selectMediaType", 1);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type == 1 ? "image/*" : "*/*");
        // CATEGORY_OPENABLE limits the results to Uris that the content resolver can open as a
        // stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, an empty result and an unset listener all end
        // without a callback.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null && mListener != null) {
            mListener.onPhotoPicked(data.getData());
        }
    }
}
