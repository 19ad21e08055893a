/*
 * Shows named sections of sites as expandable groups, reusing the history list's holder and
 * layouts. Each group row shows a section title, and each child row shows a site's name and URL. A
 * tap on a child saves the site through HistoryManager.saveBookmark and shows a confirmation
 * toast. The sections list is held, not copied, and every group may be expanded or collapsed.
 */
package adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.mp4mp3.R;

import java.util.List;

import adapter.HistoryGroupAdapter.Holder;
import data.SiteItem;
import history.HistoryManager;
import toast.ToastUtils;

/** The site sections; a tap on a site adds it to the favourite sites (the bookmarks). */
public class SiteAdapter extends AbstractExpandableItemAdapter<Holder, Holder> {
    private final Context mContext;
    /**
     * Each pair is a section title (first) with its sites (second).
     */
    private final List<Pair<String, List<SiteItem>>> mSections;

    public SiteAdapter(Context context, List<Pair<String, List<SiteItem>>> sections) {
        mContext = context;
        mSections = sections;
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        return mSections.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mSections.get(groupPosition).second.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so group 2 has id 2. The stable-id promise made in the
        // constructor holds only while the sections keep their order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is unique only within its group; the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public Holder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_history_group, parent, false));
    }

    @Override
    public Holder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(Holder holder, int groupPosition, int viewType) {
        holder.titleTV.setText(mSections.get(groupPosition).first);
    }

    @Override
    public void onBindChildViewHolder(Holder holder, int groupPosition, int childPosition, int viewType) {
        SiteItem site = mSections.get(groupPosition).second.get(childPosition);
        holder.titleTV.setText(site.name);
        holder.urlTV.setText(site.url);
        holder.itemView.setOnClickListener(v -> {
            HistoryManager.saveBookmark(mContext, site.url, site.name);
            ToastUtils.makeText(mContext, R.string.site_added).show();
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(Holder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning true for every touch lets any group toggle.
        return true;
    }
}
