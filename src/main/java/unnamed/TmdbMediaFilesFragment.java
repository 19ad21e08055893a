/*
 * Base of a media library page; a subclass only names the media type. The view shows the source
 * folder view for that type above a list of file names. The list is filled by a background
 * MediaSourceLoader query that runs once when the view is created and again whenever
 * MediaChangeObserver reports a change, until the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.mp4mp3.R;
import com.seltarex.tmdb.ui.view.TmdbSourceFolderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A media library page: the sources in their groups, then the files of one media type that their
 * folders hold. It scans again after each change of the sources.
 */
public abstract class TmdbMediaFilesFragment extends Fragment {
    private final FilesAdapter adapter = new FilesAdapter();

    /**
     * Held in a field so the very same object is passed to register and unregister; a fresh method
     * reference in each call would be a different object.
     */
    private final Runnable reload = this::loadFiles;

    protected abstract int getMediaType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tb_media_fragment, container, false);
        TmdbSourceFolderView folderView = view.findViewById(R.id.sourceFolderView);
        folderView.setMediaType(getMediaType());
        RecyclerView list = view.findViewById(R.id.mediaListRV);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so rescans follow the view's lifetime
        // rather than the fragment's.
        MediaChangeObserver.getInstance().register(requireContext(), reload, 1000L, MediaChangeFilter.INSTANCE);
        loadFiles();
    }

    @Override
    public void onDestroyView() {
        MediaChangeObserver.getInstance().unregister(requireContext(), reload);
        super.onDestroyView();
    }

    private void loadFiles() {
        // The application context is captured, so the background query does not hold the
        // fragment's activity.
        android.content.Context context = requireContext().getApplicationContext();
        int mediaType = getMediaType();
        ThreadUtils.execute(() -> {
            List<File> files = MediaSourceLoader.queryMediaFiles(context, mediaType);
            ThreadUtils.runOnUiThread(() -> {
                // The query may finish after the fragment is detached; then the result is dropped
                // instead of being put into a stale adapter.
                if (isAdded()) {
                    adapter.files = files;
                    adapter.notifyDataSetChanged();
                }
            });
        });
    }

    static class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<File> files = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tb_media_file_item, parent, false)) {
            };
        }

        /**
         * Each row's root view is the TextView, and only the file name is shown, not its folder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(files.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}
