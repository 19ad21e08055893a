/*
 * ChannelListAdapter with a constructor that also takes a type number.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The subscribed channels; see ChannelListAdapter.
 */
public class ItemAdapter extends ChannelListAdapter {
    /**
     * The type number is not passed to the superclass.
     */
    public ItemAdapter(Context context, List items, int type) {
        super(context, items);
    }
}
