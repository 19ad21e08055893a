/*
 * Binds ToolItem entries to inflated rows and turns a tap into an Intent or service call chosen by
 * the item's id. The adapter keeps the caller's list by reference, so changes to that list show
 * only after the caller notifies the adapter. Ids outside 1 to 5 give a row that does nothing when
 * tapped.
 */
package ud;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.emoji.ui.WADownloadGuideActivity;
import com.torlabex.whatsapp.sticker.api.IWAService;
import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.notification.NFTipActivity;

import java.util.List;

import config.RemoteConfig;

/**
 * The WhatsApp tools list. A tap opens the tool by its id: 1 the status download guide, 2 the
 * stickers, 3 WhatsApp Web (its address is the remote config value "wa"/"web_url"), 4 the
 * notification-access tip that recalled messages need, 5 the junk cleaner of the WA service.
 */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private final List<ToolItem> items;

    public ToolAdapter(Context context, List<ToolItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView, not the inflater, adds the row to
        // the parent.
        return new ToolViewHolder(LayoutInflater.from(context).inflate(R.layout.wa_tool_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.itemView.setBackgroundResource(item.backgroundRes);
        holder.iconIV.setImageResource(item.iconRes);
        holder.titleTV.setText(item.title);
        holder.descriptionTV.setText(item.description);
        // The lambda captures this item's id at bind time, so a recycled row opens the tool of its
        // latest binding.
        holder.itemView.setOnClickListener(v -> openTool(item.id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void openTool(int id) {
        switch (id) {
            case 1:
                context.startActivity(new Intent(context, WADownloadGuideActivity.class));
                break;
            case 2:
                context.startActivity(new Intent().setClassName(context, "com.torlabex.whatsapp.stickers.ui.StickersMainActivity"));
                break;
            case 3:
                // The web screen is reached by an action string rather than a class, and
                // setPackage keeps the intent inside this app so no other app can answer it.
                Intent intent = new Intent(BaseConstants.getWebViewAction());
                intent.setPackage(context.getPackageName());
                // The public WhatsApp Web address is given as the default for when the remote
                // config has no "wa"/"web_url" value.
                intent.putExtra("url", RemoteConfig.getString(context, "https://web.whatsapp.com", "wa", "web_url"));
                intent.putExtra("title", context.getString(R.string.wa_web_name));
                context.startActivity(intent);
                break;
            case 4:
                context.startActivity(new Intent(context, NFTipActivity.class));
                break;
            case 5:
                IWAService service = Framework.getWaService();
                // Without a WA service the tap does nothing and no error is shown.
                if (service != null) {
                    service.openCleanActivity(context);
                }
                break;
            default:
                break;
        }
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconIV;
        final TextView titleTV;
        final TextView descriptionTV;

        /**
         * The three child views are looked up once per inflated row, so binding does no
         * findViewById calls.
         */
        ToolViewHolder(View itemView) {
            super(itemView);
            iconIV = itemView.findViewById(R.id.iconIV);
            titleTV = itemView.findViewById(R.id.titleTV);
            descriptionTV = itemView.findViewById(R.id.descriptionTV);
        }
    }
}
