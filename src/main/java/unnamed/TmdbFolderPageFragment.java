/*
 * One page of the folder picker for a single storage root. The folder list arrives in the
 * arguments, and the stored sources decide which folders start selected. Every change of selection
 * rewrites the root's sources in TmdbSourceStore and refreshes the activity's options menu.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltarex.tmdb.model.TmdbMediaSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One storage root's folders. The selected ones are the media sources under that root: each
 * change of the selection is saved to the store.
 */
public class TmdbFolderPageFragment extends Fragment implements SelectionListener {
    static final String ARG_ROOT = "root";
    static final String ARG_FOLDERS = "folders";

    public final SelectableAdapter adapter = new SelectableAdapter();

    /**
     * The root and folder list travel in the arguments, which the fragment manager keeps when it
     * rebuilds the page.
     */
    static TmdbFolderPageFragment newInstance(String root, ArrayList<String> folders) {
        TmdbFolderPageFragment fragment = new TmdbFolderPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOT, root);
        args.putStringArrayList(ARG_FOLDERS, folders);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> folders = requireArguments().getStringArrayList(ARG_FOLDERS);
        // A missing list becomes an empty one, so the adapter never holds null items.
        adapter.items = folders != null ? folders : new ArrayList<>();
        adapter.selectedItems.clear();
        // A stored source is preselected only if its path is exactly one of this page's folders;
        // sources under other roots are ignored.
        for (TmdbMediaSourceInfo info : TmdbSourceStore.getAll()) {
            if (adapter.items.contains(info.path)) {
                adapter.selectedItems.add(info.path);
            }
        }
        adapter.listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(com.mp4mp3.R.id.folderListRV);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onSelectionChanged(List selection) {
        // The whole current selection is handed over, so the store replaces this root's folders
        // rather than adding to them.
        TmdbSourceStore.setFolders(requireArguments().getString(ARG_ROOT), (List<String>) selection);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
