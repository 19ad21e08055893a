/*
 * Receives a parsed channel about result and writes it into the about screen's views. Four text
 * fields go through a helper that turns null into blank text, and the description replaces
 * existing text only when it is non-empty. The links become a list of padded text rows. Tapping a
 * row opens its link with a view intent, adding an https scheme when the text does not start with
 * "http". A failed request shows a short error message instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.YTChannelAboutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the channel's about screen: description, counts, join date and its links, which open in
 * a browser.
 */
public class ChannelAboutCallback implements YTReqListener<YTChannel> {
    private final YTChannelAboutActivity activity;

    public ChannelAboutCallback(YTChannelAboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Null becomes empty text, so a missing count or date shows as blank instead of keeping
     * earlier text.
     */
    private static void set(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    @Override
    public void onSuccess(YTChannel about) {
        // An empty or null description leaves whatever the description view already shows.
        if (!TextUtils.isEmpty(about.description)) {
            activity.descriptionView.setText(about.description);
        }
        set(activity.subscriberCountView, about.subCount);
        set(activity.viewCountView, about.viewCount);
        set(activity.videoCountView, about.videoCount);
        set(activity.joinedDateView, about.joinedDate);
        // A null list is replaced by an empty one, so the adapter's size and get calls need no
        // null checks.
        final List<String> links = about.links == null ? new ArrayList<>() : about.links;
        activity.linksRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.linksRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // 12 dp of padding converted to pixels, e.g. 24 px on a screen of density 2.0; the
                // int cast drops any fraction.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String link = links.get(position);
                ((TextView) holder.itemView).setText(link);
                holder.itemView.setOnClickListener(v -> {
                    String url = link.startsWith("http") ? link : "https://" + link;
                    // Any failure to start the activity, such as no app able to open the address,
                    // is ignored, so the tap just has no effect.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignore) {
                    }
                });
            }

            @Override
            public int getItemCount() {
                return links.size();
            }
        });
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        toast.ToastUtils.makeText(activity, com.mp4mp3.R.string.something_wrong).show();
    }
}
