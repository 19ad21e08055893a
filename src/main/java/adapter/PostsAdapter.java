package adapter;

import android.app.Activity;

import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;

import java.util.List;

/** The post grid under this package's name; see {@link insadapter.PostsAdapter}. */
public class PostsAdapter extends insadapter.PostsAdapter {
    public PostsAdapter(Activity activity, List<InsItemWrapper> items, PostType type) {
        super(activity, items, type);
    }
}
