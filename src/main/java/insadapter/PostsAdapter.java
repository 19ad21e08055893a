package insadapter;

import android.app.Activity;

import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;
import com.torlabex.instagram.ui.adapter.InsPostsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The post grid under this package's name: {@link InsPostsAdapter} with its type given as a
 * PostType.
 */
public class PostsAdapter extends InsPostsAdapter {
    public enum PostType {
        STORY, IGTV
    }

    public PostsAdapter(Activity activity, List<InsItemWrapper> items, PostType type) {
        super(activity, items, InsDataType.valueOf(type.name()));
    }

    /** Replaces the items (the list given to the constructor keeps being the one shown). */
    public void setItems(List<InsItemWrapper> items) {
        List<InsItemWrapper> newItems = new ArrayList<>(items);
        getItems().clear();
        addItems(newItems);
    }
}
