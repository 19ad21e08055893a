/*
 * Base screen for one item of a media list. Subclasses read their own extras in onCreate, after
 * the layout is set here, then call show with a title, the list and a position; show either fills
 * the toolbar, the counter and the poster or closes the screen.
 */
package activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;
import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;

import java.util.List;

import res.Drawables;

/**
 * Shows one item of a list of Instagram posts: its first media's poster and where it stands.
 */
public abstract class InsMediaActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_media);
    }

    protected void show(String title, List<InsItemWrapper> items, int position) {
        // A missing list or a position outside it closes the screen instead of throwing on the
        // lookup below.
        if (items == null || position < 0 || position >= items.size()) {
            finish();
            return;
        }
        setToolbarTitle(title);
        InsItemWrapper item = items.get(position);
        ((TextView) findViewById(R.id.positionTV)).setText((position + 1) + "/" + items.size());
        // The poster comes from the first media only; an item with no media keeps the view as the
        // layout left it.
        if (!item.mediaItemList.isEmpty()) {
            ImageView media = findViewById(R.id.mediaIV);
            Glide.with(this).load(item.mediaItemList.get(0).smallPosterUrl).placeholder(Drawables.postPlaceholder).into(media);
        }
    }
}
