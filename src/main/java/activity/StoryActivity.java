/*
 * Reads the item list and position from the intent extras and passes them to show, titling the
 * screen with the user name of the chosen item's owner.
 */
package activity;

import android.os.Bundle;

import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;

import java.util.List;

/**
 * One story or IGTV item: the extras are "data" (the items) and "position".
 */
public class StoryActivity extends InsMediaActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<InsItemWrapper> items = (List<InsItemWrapper>) getIntent().getSerializableExtra("data");
        int position = getIntent().getIntExtra("position", 0);
        // A short list or a missing owner gives a null title here; show then decides whether the
        // screen stays.
        InsItemWrapper item = items == null || position >= items.size() ? null : items.get(position);
        show(item == null || item.owner == null ? null : item.owner.username, items, position);
    }
}
