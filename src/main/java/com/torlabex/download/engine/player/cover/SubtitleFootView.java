/*
 * Shows the subtitle panel: rows for two external subtitle slots, SUB1 and SUB2, each with a
 * visibility toggle and a delete button, entries to add or search subtitles, and style and delay
 * buttons. Subtitle state lives in SubtitleManager and in the player's current subtitle track, and
 * updateUI re-reads both after each local change and whenever a SubtitleDisplayChangedEvent
 * arrives while the view is attached. Actions that open another screen post an EventBus event,
 * followed by HideSlideContentEvent for add and search. The constructor inflates, binds and then
 * updates, so every field is set before updateUI reads it.
 */
package com.torlabex.download.engine.player.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.player.SubtitleTrack;
import com.torlabex.download.engine.event.HideSlideContentEvent;
import com.torlabex.download.engine.event.ShowAddSubtitleViewEvent;
import com.torlabex.download.engine.event.ShowSearchSubtitleViewEvent;
import com.torlabex.download.engine.event.ShowSubtitleStyleEvent;
import com.torlabex.download.engine.event.SubtitleDisplayChangedEvent;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.subtitle.SubtitleIndex;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.SubtitleFormats;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import subtitle.SubtitleManager;
import toast.ToastUtils;

public class SubtitleFootView extends LinearLayout {
    private View externalSubtitle1VG;
    private TextView subTitle1TV;
    private ImageView changeVisibleIV1;
    private ImageView deleteIV1;

    private View externalSubtitle2VG;
    private TextView subTitle2TV;
    private ImageView changeVisibleIV2;
    private ImageView deleteIV2;

    private View searchSubtitleVG;
    private View addSubtitleVG;

    public SubtitleFootView(Context context) {
        this(context, null);
    }

    public SubtitleFootView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_select_subtitle, this);
        // Must come before updateUI, which uses the fields assigned here.
        bindView(this);
        updateUI(context);
    }

    private void bindView(View convertView) {
        this.externalSubtitle1VG = convertView.findViewById(R.id.vg_external_subtitle1);
        this.subTitle1TV = convertView.findViewById(R.id.text_subtitle_1);
        this.changeVisibleIV1 = convertView.findViewById(R.id.image_change_visible_1);
        this.deleteIV1 = convertView.findViewById(R.id.image_delete_1);

        this.externalSubtitle2VG = convertView.findViewById(R.id.vg_external_subtitle_2);
        this.subTitle2TV = convertView.findViewById(R.id.text_subtitle_2);
        this.changeVisibleIV2 = convertView.findViewById(R.id.image_change_visible_2);
        this.deleteIV2 = convertView.findViewById(R.id.image_delete_2);

        this.searchSubtitleVG = convertView.findViewById(R.id.vg_search_subtitle);
        this.addSubtitleVG = convertView.findViewById(R.id.vg_add_subtitle);

        // Tapping a whole slot row toggles that slot's visibility, like its eye icon, but by
        // flipping the row's own selected state instead of rereading the manager.
        externalSubtitle1VG.setOnClickListener(view -> onExternalSubtitle1Clicked());
        externalSubtitle2VG.setOnClickListener(view -> onExternalSubtitle2Clicked());
        addSubtitleVG.setOnClickListener(view -> {
            onAddSubtitleClicked(view);
        });
        searchSubtitleVG.setOnClickListener(view -> {
            onSearchSubtitleClicked(view);
        });

        deleteIV1.setOnClickListener(view -> onDeleteSubtitleClicked(SubtitleIndex.SUB1));
        deleteIV2.setOnClickListener(view -> onDeleteSubtitleClicked(SubtitleIndex.SUB2));

        changeVisibleIV1.setOnClickListener(view -> onChangeVisibleClicked(SubtitleIndex.SUB1));
        changeVisibleIV2.setOnClickListener(view -> onChangeVisibleClicked(SubtitleIndex.SUB2));

        convertView.findViewById(R.id.button_style).setOnClickListener(view -> onStyleClicked());
        convertView.findViewById(R.id.button_delay).setOnClickListener(view -> onSubtitleDelayClicked());
    }

    // Counts the active internal track plus each loaded external subtitle.
    private int getSubtitleCount() {
        // Ranges from 0 to 3; for example, an enabled internal track plus a loaded SUB1 gives 2.
        int count = hasInternalSubtitle() ? 1 : 0;
        if (SubtitleManager.getInstance().hasSubtitle(SubtitleIndex.SUB1)) {
            count += 1;
        }
        if (SubtitleManager.getInstance().hasSubtitle(SubtitleIndex.SUB2)) {
            count += 1;
        }

        return count;
    }

    private void onAddSubtitleClicked(View view) {
        // The request to open the add screen is posted before the request to hide this sliding
        // content.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowAddSubtitleViewEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new HideSlideContentEvent());
    }

    private void onSearchSubtitleClicked(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowSearchSubtitleViewEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new HideSlideContentEvent());
    }

    private void onChangeVisibleClicked(SubtitleIndex index) {
        // Reads the slot's current visibility and writes the opposite; updateUI then redraws the
        // icon and selected state from the manager.
        SubtitleManager.getInstance().setSubtitleVisible(index, !SubtitleManager.getInstance().isSubtitleVisible(index));
        updateUI(getContext());
    }

    private void onDeleteSubtitleClicked(SubtitleIndex subtitleIndex) {
        SubtitleManager.getInstance().removeSubtitle(subtitleIndex);
        updateUI(getContext());
    }

    /**
     * The text view's selected state serves as the toggle, and both the icon and the manager's
     * visibility are derived from it, so the three stay in step without a full updateUI.
     */
    private void onExternalSubtitle1Clicked() {
        subTitle1TV.setSelected(!subTitle1TV.isSelected());
        changeVisibleIV1.setImageResource(subTitle1TV.isSelected() ? R.drawable.ic_subtitle_visible : R.drawable.ic_subtitle_invisible);
        SubtitleManager.getInstance().setSubtitleVisible(SubtitleIndex.SUB1, subTitle1TV.isSelected());
    }

    private void onExternalSubtitle2Clicked() {
        subTitle2TV.setSelected(!subTitle2TV.isSelected());
        changeVisibleIV2.setImageResource(subTitle2TV.isSelected() ? R.drawable.ic_subtitle_visible : R.drawable.ic_subtitle_invisible);
        SubtitleManager.getInstance().setSubtitleVisible(SubtitleIndex.SUB2, subTitle2TV.isSelected());
        // Besides toggling, slot 2 also closes the sliding panel.
        org.greenrobot.eventbus.EventBus.getDefault().post(new HideSlideContentEvent());
    }

    private boolean hasInternalImageSubtitle() {
        SubtitleTrack subtitleTrack = MediaPlayer.getInstance().getSubtitleTrack();
        // True only for an enabled internal track whose format SubtitleFormats treats as
        // image-based.
        return subtitleTrack != null && !subtitleTrack.isDisabled && SubtitleFormats.isImageFormat(subtitleTrack.format);
    }

    private boolean hasInternalSubtitle() {
        SubtitleTrack subtitleTrack = MediaPlayer.getInstance().getSubtitleTrack();
        return subtitleTrack != null && !subtitleTrack.isDisabled;
    }

    private void onStyleClicked() {
        // With no subtitle at all only a tip is shown and no style screen opens. With an
        // image-based internal track the hint is shown but the style event is still posted.
        if (getSubtitleCount() == 0) {
            ToastUtils.makeText(Framework.getContext(), R.string.select_sub_tip).show();
        } else {
            if (hasInternalImageSubtitle()) {
                ToastUtils.makeText(Framework.getContext(), R.string.image_based_sub_unsupport_style_hint).show();
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShowSubtitleStyleEvent());
        }
    }

    private void onSubtitleDelayClicked() {
        // The delay button only shows a toast.
        ToastUtils.makeText(getContext(), R.string.sp_function_coming).show();
    }

    private void updateUI(Context context) {
        String localFileText = Framework.getContext().getString(R.string.local_file);
        // Both rows get the same local-file label and differ only in the slot number passed to the
        // format string.
        subTitle1TV.setText(context.getString(R.string.external_subtitle, context.getString(R.string.format, 1), localFileText));
        subTitle2TV.setText(context.getString(R.string.external_subtitle, context.getString(R.string.format, 2), localFileText));

        // A slot row and its delete button are shown only while the manager holds a subtitle in
        // that slot.
        boolean visible = SubtitleManager.getInstance().hasSubtitle(SubtitleIndex.SUB1);
        externalSubtitle1VG.setVisibility(visible ? View.VISIBLE : View.GONE);
        deleteIV1.setVisibility(visible ? View.VISIBLE : View.GONE);

        visible = SubtitleManager.getInstance().hasSubtitle(SubtitleIndex.SUB2);
        externalSubtitle2VG.setVisibility(visible ? View.VISIBLE : View.GONE);
        deleteIV2.setVisibility(visible ? View.VISIBLE : View.GONE);

        int subtitleCount = getSubtitleCount();
        // Add and search stay visible up to two subtitles and disappear only at three, meaning an
        // enabled internal track plus both slots. For example, internal plus SUB1 gives 2, so both
        // entries remain.
        addSubtitleVG.setVisibility(subtitleCount <= 2 ? View.VISIBLE : View.GONE);
        searchSubtitleVG.setVisibility(subtitleCount <= 2 ? View.VISIBLE : View.GONE);

        // Selected state and eye icons come from the manager's visibility flags and are set even
        // for hidden rows, so a row that reappears already shows the right state.
        boolean visible1 = SubtitleManager.getInstance().isSubtitleVisible(SubtitleIndex.SUB1);
        boolean visible2 = SubtitleManager.getInstance().isSubtitleVisible(SubtitleIndex.SUB2);
        subTitle1TV.setSelected(visible1);
        changeVisibleIV1.setImageResource(visible1 ? R.drawable.ic_subtitle_visible : R.drawable.ic_subtitle_invisible);
        subTitle2TV.setSelected(visible2);
        changeVisibleIV2.setImageResource(visible2 ? R.drawable.ic_subtitle_visible : R.drawable.ic_subtitle_invisible);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with unregistering on detach, so events posted while detached are
        // not received, and attaching by itself does not refresh the rows.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because updateUI changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubtitleDisplayChangedEvent(SubtitleDisplayChangedEvent e) {
        updateUI(getContext());
    }
}
