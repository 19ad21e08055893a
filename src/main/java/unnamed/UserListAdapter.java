/*
 * Binds each Stories.User in items to the history row layout. The name goes in the title slot and
 * a story count in the url slot. A click hands the user and host to FBStoriesActivity.openUser.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.browser.stories.Stories;
import com.torlabex.browser.ui.FBStoriesActivity;

import java.util.ArrayList;
import java.util.List;

/** The friends with stories: name and story count; a tap opens the friend's stories. */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before the first bind, because binding reads resources from it and clicks open
     * stories from it.
     */
    public Activity host;
    public List<Stories.User> items = new ArrayList<>();

    /** id: the number the caller gives its adapter; the rows do not depend on it. */
    public UserListAdapter(int id) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // A user with 3 stories gets the form for 3, filled with 3.
        Stories.User user = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.titleTV)).setText(user.name);
        ((TextView) holder.itemView.findViewById(R.id.urlTV)).setText(
                host.getResources().getQuantityString(R.plurals.story_count, user.stories.size(), user.stories.size()));
        holder.itemView.setOnClickListener(v -> FBStoriesActivity.openUser(host, user));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }
}
