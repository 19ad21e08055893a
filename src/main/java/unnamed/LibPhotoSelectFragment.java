/*
 * Shows every picture in the device's shared image store as a three-column grid, newest first, and
 * passes a tapped picture's content Uri to selectListener.startCrop. The grid is built empty in
 * onCreateView; onViewCreated asks for the read permission and gives loadPhotos as the callback,
 * which fills mPhotos and refreshes the inner adapter.
 */
package unnamed;

import android.Manifest;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionUtils;

/**
 * A grid of the device's pictures, newest first; a tap hands the picture to selectListener. Asks
 * for the right to read pictures first.
 */
public class LibPhotoSelectFragment extends Fragment {
    /**
     * Number of columns in the grid.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Set by the host; while it is null, taps on a picture do nothing.
     */
    public OnPhotoSelectListener selectListener;

    /**
     * The adapter's only data; it starts empty, so the grid is blank until loadPhotos runs.
     */
    private final List<Uri> mPhotos = new ArrayList<>();
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lib_photo_select, container, false);
        mRecyclerView = view.findViewById(R.id.photo_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mRecyclerView.setAdapter(new PhotoAdapter());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From API level 33 Android reads images under READ_MEDIA_IMAGES; older versions use the
        // storage permission.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // loadPhotos is passed as the callback to run once the permission is given.
        PermissionUtils.request(requireActivity(), this::loadPhotos, permission);
    }

    /**
     * Runs the query on the calling thread and needs mRecyclerView, so it must come after
     * onCreateView.
     */
    private void loadPhotos() {
        // Cleared first, so running it again refreshes the list instead of adding each picture
        // twice.
        mPhotos.clear();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the _ID column is read, and the try-with-resources block closes the cursor even if
        // reading fails.
        try (Cursor c = requireContext().getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor gives an empty grid instead of an exception.
            while (c != null && c.moveToNext()) {
                // The row id is added to the base Uri, so an id of 42 gives the base address
                // ending in /42.
                mPhotos.add(ContentUris.withAppendedId(base, c.getLong(0)));
            }
        }
        // The whole list is replaced, so the grid is redrawn in full.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lib_photo, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Uri uri = mPhotos.get(position);
            // The cast requires item_lib_photo's root view to be an ImageView.
            Glide.with(holder.itemView).load(uri).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                if (selectListener != null) {
                    // The Uri is captured when bound, so a reused cell reports the picture it
                    // shows now.
                    selectListener.startCrop(uri);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }
}
