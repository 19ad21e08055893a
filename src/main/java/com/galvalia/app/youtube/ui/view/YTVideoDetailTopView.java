/*
 * Renders the header block of a video detail screen: the title, a channel row, a joined info line,
 * an action bar and an optional banner ad. It routes taps on those views to the float, background
 * play, channel, info, download, share, comment, save and like flows. The constructor inflates the
 * layout, binds and wires the views, applies config-driven visibility and starts the ad load.
 * Nothing item-specific is shown until update stores a YTItem in mYTItem, which the channel, info,
 * comment, download, share, save and like handlers then read. The hosting screen forwards
 * onResume, onPause and onDestroy so the banner inside adContainer is paused, resumed and released
 * along with it.
 */
package com.galvalia.app.youtube.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvalia.app.admob.AdConstants;
import com.galvalia.app.admob.util.AdUtil;
import com.galvalia.app.youtube.api.model.YTAccount;
import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.api.util.YTAccountUtil;
import com.galvalia.app.youtube.ui.YTChannelDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.player.IPlayerDelegate;
import com.torlabex.download.engine.player.MediaPlayer;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.AppUtil;
import unnamed.AvatarDownloadTask;
import unnamed.BitmapUtil;
import unnamed.ClickableUrlSpan;
import unnamed.CommentAdapter;
import unnamed.CommentAvatarCallback;
import unnamed.CommentDialog;
import unnamed.CommentDialogClickListener;
import unnamed.CommentRetryListener;
import unnamed.CommentScrollListener;
import unnamed.CommonUtil;
import unnamed.DensityUtil;
import unnamed.DialogRunnable;
import unnamed.DownloadHelper;
import unnamed.EmptyResponseHandler;
import unnamed.FileUtil;
import unnamed.GlideUrlModel;
import unnamed.InfoDialogClickListener;
import unnamed.JsonResultCallback;
import unnamed.LikeStatusHelper;
import unnamed.LinkExtractor;
import unnamed.MusicLibraryUtil;
import unnamed.PlayerManager;
import unnamed.PlaylistSelectDialog;
import unnamed.RequestHelper;
import unnamed.ResponseCallback;
import unnamed.ShareDialog;
import unnamed.ToastUtil;
import unnamed.UrlUtil;
import unnamed.VideoInfoDialog;

/**
 * The layout is inflated directly into this LinearLayout, so the inflated children become its own
 * children and every lookup in bindView searches this view's subtree.
 */
public class YTVideoDetailTopView extends LinearLayout {
    /**
     * Views read or changed when an item is bound. Several share an id with an m-prefixed field
     * below, so both fields hold the same view object.
     */
    private TextView titleTV;
    private ViewGroup channelVG;
    private ImageView channelAvatarIV;
    private TextView channelTV;
    private TextView infoTV;
    private View moreIV;
    private View actionVG;
    private View downloadVG;
    private View likeIV;
    private View shareVG;
    private ViewGroup adContainer;
    private View adMargin;

    /**
     * Used only as click targets: a container and its icon each get the same handler, so a tap on
     * either runs the same action.
     */
    private View mChannelTV;
    private View mChannelAvatarIV;
    private View mInfoVG;
    private View mDownloadVG;
    private View mDownloadIV;
    private View mShareVG;
    private View mShareIV;
    private View mPopupIV;
    private View mPopUpVG;
    private View mBackgroundVG;
    private View mBackgroundIV;
    private View mCommentVG;
    private View mCommentIV;
    private View mSaveVG;
    private View mSaveIV;
    private View mLikeIV;
    private View mLikeCountTV;
    private View mLikeAndDislikeVG;

    /**
     * Set only by update and null until then; the download, share, save and like handlers
     * dereference it without a check, so they assume update has already run.
     */
    private YTItem mYTItem;

    /**
     * Code-only constructor; it delegates with null attributes so both construction paths share
     * the same setup.
     */
    public YTVideoDetailTopView(Context context) {
        this(context, null);
    }

    public YTVideoDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before bindView, because each findViewById there searches the
        // children added here.
        LayoutInflater.from(context).inflate(R.layout.yt_video_detail_top_view, this);
        bindView(this);

        // Download is shown only when the config supports it, and the channel row is hidden while
        // fake status is on; both are decided once here, not per item.
        downloadVG.setVisibility(AppConfig.get().isYTBDownloadSupport() ? VISIBLE : GONE);
        channelVG.setVisibility(!AppConfig.get().isFakeStatus() ? VISIBLE : GONE);

        // The ad load starts after binding because the banner goes into adContainer and its
        // callback shows adMargin.
        initAd();
    }

    /**
     * Called once from the constructor. Looking an id up into two fields is fine, since
     * findViewById returns the same view both times.
     */
    private void bindView(View parentView) {
        titleTV = parentView.findViewById(R.id.title_tv);
        channelVG = parentView.findViewById(R.id.channel_vg);
        channelAvatarIV = parentView.findViewById(R.id.channel_avatar_iv);
        infoTV = parentView.findViewById(R.id.info_tv);
        channelTV = parentView.findViewById(R.id.channel_tv);
        moreIV = parentView.findViewById(R.id.more_iv);
        actionVG = parentView.findViewById(R.id.action_vg);
        downloadVG = parentView.findViewById(R.id.download_vg);
        likeIV = parentView.findViewById(R.id.like_iv);
        shareVG = parentView.findViewById(R.id.share_vg);
        adContainer = parentView.findViewById(R.id.ad_container);
        adMargin = parentView.findViewById(R.id.ad_margin);

        mChannelTV = parentView.findViewById(R.id.channel_tv);
        mChannelAvatarIV = parentView.findViewById(R.id.channel_avatar_iv);
        mInfoVG = parentView.findViewById(R.id.info_vg);
        mDownloadVG = parentView.findViewById(R.id.download_vg);
        mDownloadIV = parentView.findViewById(R.id.download_iv);
        mShareVG = parentView.findViewById(R.id.share_vg);
        mShareIV = parentView.findViewById(R.id.share_iv);
        mPopupIV = parentView.findViewById(R.id.popup_iv);
        mPopUpVG = parentView.findViewById(R.id.popup_vg);
        mBackgroundVG = parentView.findViewById(R.id.background_vg);
        mBackgroundIV = parentView.findViewById(R.id.background_iv);
        mCommentVG = parentView.findViewById(R.id.comment_vg);
        mCommentIV = parentView.findViewById(R.id.comment_iv);
        mSaveVG = parentView.findViewById(R.id.save_vg);
        mSaveIV = parentView.findViewById(R.id.save_iv);
        mLikeIV = parentView.findViewById(R.id.like_iv);
        mLikeCountTV = parentView.findViewById(R.id.like_count_tv);
        mLikeAndDislikeVG = parentView.findViewById(R.id.like_and_dislike_vg);

        // Each lambda only forwards to a handler method, so the same handler can be reached from
        // several views.
        mChannelTV.setOnClickListener(v -> onChannelItemClicked());
        mChannelAvatarIV.setOnClickListener(v -> onChannelItemClicked());
        mInfoVG.setOnClickListener(v -> onInfoVGClicked());
        mDownloadVG.setOnClickListener(v -> onDownloadItemClicked());
        mDownloadIV.setOnClickListener(v -> onDownloadItemClicked());
        mShareVG.setOnClickListener(v -> onShareItemClicked());
        mShareIV.setOnClickListener(v -> onShareItemClicked());
        mPopupIV.setOnClickListener(v -> onPopupClicked());
        mPopUpVG.setOnClickListener(v -> onPopupClicked());
        mBackgroundVG.setOnClickListener(v -> onBGPlayClicked());
        mBackgroundIV.setOnClickListener(v -> onBGPlayClicked());
        mCommentVG.setOnClickListener(v -> onCommentClicked());
        mCommentIV.setOnClickListener(v -> onCommentClicked());
        mSaveVG.setOnClickListener(v -> onSaveItemClicked());
        mSaveIV.setOnClickListener(v -> onSaveItemClicked());
        mLikeIV.setOnClickListener(v -> onLikeItemClicked());
        mLikeCountTV.setOnClickListener(v -> onLikeItemClicked());
        mLikeAndDislikeVG.setOnClickListener(v -> onLikeItemClicked());
    }

    /**
     * Leaves for the home screen first, then asks the shared PlayerManager to switch to FLOAT play
     * mode with the VIDEO play type.
     */
    private void onPopupClicked() {
        switchDesktop();
        PlayerManager.getInstance().switchPlayMode(IPlayerDelegate.PlayMode.FLOAT, null, MediaPlayer.PlayTypeMode.VIDEO);
    }

    /**
     * Starts the launcher through an ACTION_MAIN intent with CATEGORY_HOME; FLAG_ACTIVITY_NEW_TASK
     * is needed because getContext() is not guaranteed to be an Activity.
     */
    private void switchDesktop() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(home);
    }

    /**
     * Sends the task of the top tracked activity to the back; passing true lets this work even
     * when that activity is not the task root. If no activity is tracked, nothing happens.
     */
    private void onBGPlayClicked() {
        Activity top = ActivityTracker.Holder.getTop();
        if (top != null) {
            top.moveTaskToBack(true);
        }
    }

    /**
     * Opens the channel screen with the bound channel under the "channel" extra; it does nothing
     * before update or when the item has no channel.
     */
    private void onChannelItemClicked() {
        if (mYTItem == null || mYTItem.channel == null) {
            return;
        }

        Intent intent = new Intent(getContext(), YTChannelDetailActivity.class);
        intent.putExtra("channel", mYTItem.channel);
        // CLEAR_TOP makes an existing channel screen in the task come forward, with the activities
        // above it finished, instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    /**
     * Builds the details dialog by hand: views are looked up and listeners attached after
     * setContentView, then filled from the item and its channel. Under fake status the tap is
     * ignored.
     */
    private void onInfoVGClicked() {
        if (AppConfig.get().isFakeStatus()) {
            return;
        }

        Context context = getContext();
        YTItem item = mYTItem;
        VideoInfoDialog dialog = new VideoInfoDialog(context, 0, false);
        dialog.ytItem = item;
        // setContentView must come before every findViewById below, or those lookups find nothing.
        dialog.setContentView(R.layout.yt_video_info_dialog);
        dialog.titleTV = dialog.findViewById(R.id.title_tv);
        dialog.likeCountTV = dialog.findViewById(R.id.like_iv);
        dialog.viewCountTV = dialog.findViewById(R.id.view_count_tv);
        dialog.dateTV = dialog.findViewById(R.id.date_tv);
        dialog.yearTV = dialog.findViewById(R.id.year_tv);
        dialog.descriptionTV = dialog.findViewById(R.id.description_tv);
        dialog.avatarIV = dialog.findViewById(R.id.channel_avatar_iv);
        dialog.channelNameTV = dialog.findViewById(R.id.channel_name_tv);
        dialog.channelInfoTV = dialog.findViewById(R.id.channel_info_tv);
        dialog.subscribeTV = dialog.findViewById(R.id.subscribe_tv);
        dialog.channelVG = dialog.findViewById(R.id.channel_vg);
        dialog.closeView = dialog.findViewById(R.id.close_iv);
        // A single listener class serves all three targets; the integer passed with each one tells
        // them apart.
        dialog.channelVG.setOnClickListener(new InfoDialogClickListener(dialog, 0));
        dialog.subscribeTV.setOnClickListener(new InfoDialogClickListener(dialog, 1));
        dialog.closeView.setOnClickListener(new InfoDialogClickListener(dialog, 2));

        // Content is filled only when both the item and its channel exist; otherwise the dialog is
        // dismissed and a generic error toast is shown.
        if (item != null && item.channel != null) {
            dialog.titleTV.setText(item.title);
            dialog.likeCountTV.setText(item.getLikeCount());
            dialog.viewCountTV.setText(item.getViewCount());
            if (!TextUtils.isEmpty(item.publishDate)) {
                // publish date is expected as "<date>, <year>"
                String[] dateParts = item.publishDate.split(",");
                // Only an exact two-part split is used: "X, Y" gives "X" and "Y". A date with no
                // comma, or with two commas, leaves both views untouched.
                if (dateParts != null && dateParts.length == 2) {
                    dialog.dateTV.setText(dateParts[0].trim());
                    dialog.yearTV.setText(dateParts[1].trim());
                }
            }

            // Each extracted URL gets a clickable span placed at the position indexOf returns,
            // which is its first occurrence. Any exception while building falls back to the plain
            // description.
            String description = item.getDescription();
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(description);
                List<String> urls = LinkExtractor.extractUrls(description);
                if (!CollectionUtils.isEmpty(urls)) {
                    for (String url : urls) {
                        ClickableUrlSpan span = new ClickableUrlSpan();
                        span.context = dialog.getContext();
                        span.url = url;
                        int index = description.indexOf(url);
                        builder.setSpan(span, index, index + url.length(), 33);
                    }
                }
                // An empty builder means an empty description, so the raw string is set.
                // LinkMovementMethod is what makes the spans respond to taps.
                dialog.descriptionTV.setText(builder.length() <= 0 ? description : builder);
                dialog.descriptionTV.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                dialog.descriptionTV.setText(description);
            }

            YTChannel channel = item.channel;
            dialog.channelNameTV.setText(channel.title);
            dialog.channelInfoTV.setText(channel.createInfoText());
            // Glide shows the circle placeholder until the avatar arrives; with no avatar URL, the
            // placeholder is set directly.
            if (!TextUtils.isEmpty(channel.avatar)) {
                Glide.with(dialog.getContext()).load(new GlideUrlModel(channel.avatar, 1))
                        .placeholder(R.drawable.base_ic_circle)
                        .into(dialog.avatarIV);
            } else {
                dialog.avatarIV.setImageResource(R.drawable.base_ic_circle);
            }
            // The label and the selected state both mirror channel.subscribed, so styling keyed on
            // the selected state matches the text.
            boolean subscribed = channel.subscribed;
            dialog.subscribeTV.setText(subscribed ? R.string.subscribed : R.string.subscribe);
            dialog.subscribeTV.setSelected(subscribed);
            // The transparent window background lets the layout's own background show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            dialog.dismiss();
            ToastUtil.makeText(AppUtil.getAppContext(), R.string.something_wrong).show();
        }
        dialog.show();
    }

    /**
     * Downloads the bound item's target URL through DownloadHelper. When fake status is on and
     * downloads are unsupported, the tap ends with an error toast instead.
     */
    private void onDownloadItemClicked() {
        if (AppConfig.get().isFakeStatus() && !AppConfig.get().isYTBDownloadSupport()) {
            CommonUtil.showErrorToast(R.string.something_wrong_1);
            return;
        }

        if (AppConfig.get().isFakeStatus() && !AppConfig.get().isYTBDownloadSupport()) {
            DownloadHelper.showFeatureUnavailable(getContext());
            return;
        }

        DownloadHelper.startDownload(getContext(), mYTItem.getTargetUrl(), true);
    }

    /**
     * Sharing is blocked outright under fake status; otherwise the item's target URL goes to a
     * share dialog.
     */
    private void onShareItemClicked() {
        if (AppConfig.get().isFakeStatus()) {
            CommonUtil.showErrorToast(R.string.something_wrong_1);
            return;
        }

        String url = mYTItem.getTargetUrl();
        ShareDialog shareDialog = new ShareDialog(getContext(), url);
        shareDialog.show();
    }

    /**
     * Builds the comments dialog. The loading and more-available flags are reset before any load,
     * and the item is attached before the content view is set.
     */
    private void onCommentClicked() {
        Context context = getContext();
        YTItem item = mYTItem;
        CommentDialog dialog = new CommentDialog(context, 0, false);
        dialog.isLoading = false;
        dialog.hasMore = true;
        dialog.ytItem = item;
        dialog.setContentView(R.layout.yt_comment_dialog);

        // item.action is dereferenced without a null check, so any non-null item must carry an
        // action. A missing comment token takes the else branch, which posts a DialogRunnable and
        // shows a toast.
        if (item != null && !TextUtils.isEmpty(item.action.commentToken)) {
            dialog.recyclerView = dialog.findViewById(R.id.recycler_view);
            dialog.statusView = dialog.findViewById(R.id.status_view);
            dialog.avatarIV = dialog.findViewById(R.id.avatar_iv);
            dialog.inputView = dialog.findViewById(R.id.input_vg);
            dialog.closeView = dialog.findViewById(R.id.close_iv);
            dialog.inputView.setOnClickListener(new CommentDialogClickListener(dialog, 0));
            dialog.closeView.setOnClickListener(new CommentDialogClickListener(dialog, 1));

            Context dialogContext = dialog.getContext();
            CommentAvatarCallback avatarCallback = new CommentAvatarCallback(dialog, 28);
            // A signed-in account's avatar is read from the cache file named after its URL and
            // drawn as a circle. If the file is absent, it is fetched on TaskExecutor with
            // avatarCallback. A cached file that fails to decode leaves the view as laid out.
            YTAccount account = YTAccountUtil.getAccount();
            if (account != null && !TextUtils.isEmpty(account.avatar)) {
                String avatarPath = FileUtil.getImageCachePath(UrlUtil.toFileName(account.avatar));
                if (CommonUtil.fileExists(avatarPath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
                    if (bitmap != null) {
                        Bitmap circleBitmap = BitmapUtil.toCircleBitmap(bitmap);
                        dialog.avatarIV.setImageBitmap(circleBitmap);
                    }
                } else {
                    // avatar not cached yet, fetch it in the background
                    TaskExecutor.execute(new AvatarDownloadTask(dialogContext, 22, account, avatarCallback));
                }
            } else {
                // With no account or no avatar URL, the bundled default avatar is circled the same
                // way.
                Bitmap bitmap = BitmapUtil.toCircleBitmap(BitmapFactory.decodeResource(dialogContext.getResources(),
                        R.drawable.base_ic_default_avatar));
                dialog.avatarIV.setImageBitmap(bitmap);
            }

            // The retry listener receives the outer context as well as the dialog.
            dialog.statusView.setOnRetryListener(new CommentRetryListener(dialog, context, 0));
            LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
            dialog.recyclerView.setLayoutManager(layoutManager);
            // The adapter starts with an empty ArrayList and is stored on the dialog as well as
            // set on the recycler view, all before any load is started.
            CommentAdapter adapter = new CommentAdapter(12);
            adapter.context = dialog.getContext();
            adapter.items = new ArrayList<>();
            dialog.adapter = adapter;
            dialog.recyclerView.setAdapter(adapter);
            // The scroll listener is given the same layout manager instance that was set on the
            // recycler view.
            dialog.recyclerView.addOnScrollListener(new CommentScrollListener(dialog, layoutManager, context));
            dialog.loadComments(context, true);
            dialog.loadComments(context, true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            AppUtil.runOnUiThread(new DialogRunnable(dialog, 5));
            ToastUtil.makeText(AppUtil.getAppContext(), R.string.something_wrong).show();
        }
        dialog.show();
    }

    /**
     * Opens a playlist picker. For each chosen playlist, the item is converted and added by id,
     * then one toast follows; an empty selection still shows the toast.
     */
    private void onSaveItemClicked() {
        PlaylistSelectDialog playlistSelectDialog = new PlaylistSelectDialog(getContext(), null, 1);
        playlistSelectDialog.listener = list -> {
            for (PlayListInfo item : (List<PlayListInfo>) list) {
                MusicLibraryUtil.addToPlaylist(item.id, getContext(), mYTItem.convert2MusicItemInfo());
            }

            CommonUtil.showToast(R.string.sideloaded_added_to_playlist);
        };
        playlistSelectDialog.show();
    }

    /**
     * Flips the like in the music library based on the icon's current selection. For a signed-in
     * user it then posts the matching add or remove request, and finally inverts the icon.
     */
    private void onLikeItemClicked() {
        Context context = getContext();
        YTItem item = mYTItem;
        // The icon's selected state, set by update through LikeStatusHelper, is taken as the
        // current like state.
        boolean isLiked = likeIV.isSelected();

        if (isLiked) {
            MusicLibraryUtil.setLiked(context, item.convert2MusicItemInfo(), false);
        } else {
            MusicLibraryUtil.setLiked(context, item.convert2MusicItemInfo(), true);
        }

        if (YTAccountUtil.isLoggedIn()) {
            ResponseCallback callback = new ResponseCallback(17);

            String url = YTApiEndpoints.LIKE_URL;
            // The remote call needs both like and remove-like params on the item; without them
            // only the local state and the icon change.
            if (item != null && !TextUtils.isEmpty(item.action.likeParams) && !TextUtils.isEmpty(item.action.removeLikeParams)) {
                JsonResultCallback jsonCallback = new JsonResultCallback(callback, 24);

                String videoId = item.videoId;
                YTItem.Actions itemAction = item.action;
                if (isLiked) {
                    String params = itemAction.removeLikeParams;

                    if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(params)) {
                        // The body holds target as a JSON object with the videoId, plus the params
                        // string. If building the JSON throws, args stays partly filled and the
                        // post is still sent.
                        Map<String, Object> args = new HashMap<>();
                        try {
                            JSONObject targetObj = new JSONObject();
                            targetObj.put("videoId", videoId);

                            args.put("target", targetObj);
                            args.put("params", params);
                        } catch (Exception ignore) {
                        }

                        // The remove branch formats REMOVE_LIKE_URL with the API key, while the
                        // like branch formats the LIKE_URL template held in url.
                        url = String.format(YTApiEndpoints.REMOVE_LIKE_URL, YTApiParams.get().getApiKey());
                        RequestHelper.post(url, null, args, jsonCallback, new EmptyResponseHandler(24));
                    }
                } else {
                    String params = itemAction.likeParams;
                    if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(params)) {
                        Map<String, Object> args = new HashMap<>();
                        try {
                            JSONObject targetObj = new JSONObject();
                            targetObj.put("videoId", videoId);

                            args.put("target", targetObj);
                            args.put("params", params);
                        } catch (Exception ignore) {
                        }

                        url = String.format(url, YTApiParams.get().getApiKey());
                        RequestHelper.post(url, null, args, jsonCallback, new EmptyResponseHandler(24));
                    }
                }
            }
        }

        // Inverted right after the requests are issued rather than on their result, so the icon
        // changes without waiting for the network.
        likeIV.setSelected(!likeIV.isSelected());
    }

    /**
     * Binds a new item. A null item, or one without a channel, is ignored and the previous item
     * stays shown.
     */
    public void update(YTItem ytItem) {
        if (ytItem == null || ytItem.channel == null) {
            return;
        }

        mYTItem = ytItem;
        titleTV.setText(ytItem.title);

        // channel is already known to be non-null here, so only an empty title hides the channel
        // name.
        if (ytItem.channel != null && !TextUtils.isEmpty(ytItem.channel.title)) {
            channelTV.setText(ytItem.channel.title);
            channelTV.setVisibility(VISIBLE);
        } else {
            channelTV.setVisibility(GONE);
        }

        infoTV.setText(createInfoText(ytItem));
        // The more icon and the action bar are made visible on every bind; nothing in this class
        // hides them again.
        moreIV.setVisibility(View.VISIBLE);
        actionVG.setVisibility(View.VISIBLE);

        // The like icon's selection is read through LikeStatusHelper from the item's converted
        // music info, and the like handler later relies on it.
        likeIV.setSelected(LikeStatusHelper.isLiked(getContext(), mYTItem.convert2MusicItemInfo()));

        if (ytItem.channel != null && !TextUtils.isEmpty(ytItem.channel.avatar)) {
            GlideUrlModel urlModel = new GlideUrlModel(ytItem.channel.avatar, 1);
            Glide.with(getContext()).load(urlModel)
                    .placeholder(R.drawable.base_ic_circle)
                    .into(channelAvatarIV);
        } else {
            channelAvatarIV.setImageResource(R.drawable.base_ic_circle);
        }
    }

    /**
     * Joins the subscriber count, the formatted view count, the publish date and the description
     * with single spaces. Empty values are skipped, except the description, which is always
     * appended: all fields empty gives "", and only a subscriber count of "1K" gives "1K " with a
     * trailing space.
     */
    private String createInfoText(YTItem item) {
        List<String> info = new ArrayList<>();
        if (!TextUtils.isEmpty(item.channel.getSubCount())) {
            info.add(item.channel.getSubCount());
        }
        // The emptiness check uses the raw viewCount field, while the text uses getViewCount
        // inside the yt_view_count string.
        if (!TextUtils.isEmpty(item.viewCount)) {
            info.add(getContext().getString(R.string.yt_view_count, item.getViewCount()));
        }
        if (!TextUtils.isEmpty(item.publishDate)) {
            info.add(item.publishDate);
        }
        info.add(TextUtils.isEmpty(item.description) ? "" : item.description);

        return String.join(" ", info);
    }

    /**
     * Banner width is the screen width minus ad_margin on both sides: 1080 px with a 16 px margin
     * gives 1048 px. The height is 60 dp in pixels, and adMargin is shown only from the callback
     * passed to loadBannerAd.
     */
    private void initAd() {
        if (!AppConfig.get().isAdEnabled()) {
            return;
        }

        int width = AppUtil.getScreenWidth(getContext()) - 2 * getResources().getDimensionPixelOffset(R.dimen.ad_margin);
        int height = DensityUtil.dp2px(getContext(), 60.0F);
        AdUtil.loadBannerAd(getContext(), adContainer,
                AdConstants.AdUnit.YT_DETAIL_TOP, width, height, () -> adMargin.setVisibility(VISIBLE));
    }

    /**
     * Lifecycle hooks for the host to call; each one acts only on the banner.
     */
    public void onDestroy() {
        destroyAd();
    }

    public void onResume() {
        resumeAd();
    }

    public void onPause() {
        pauseAd();
    }

    /**
     * Finds the banner as the first child of adContainer, so it depends on the AdView sitting at
     * index 0; any other child type, an empty container or ads turned off yields null.
     */
    private AdView getAdView() {
        AdView adView = null;
        if (AppConfig.get().isAdEnabled() && adContainer != null && adContainer.getChildCount() > 0) {
            View child = adContainer.getChildAt(0);
            if (child != null && child instanceof AdView) {
                adView = (AdView) child;
            }
        }
        return adView;
    }

    /**
     * Pause, resume and destroy each re-check the ad flag and skip quietly when no AdView is
     * found.
     */
    private void pauseAd() {
        if (AppConfig.get().isAdEnabled()) {
            AdView adView = getAdView();
            if (adView != null) {
                adView.pause();
            }
        }
    }

    private void resumeAd() {
        if (AppConfig.get().isAdEnabled()) {
            AdView adView = getAdView();
            if (adView != null) {
                adView.resume();
            }
        }
    }

    /**
     * Release goes through AdUtil.destroyAdView instead of calling the AdView directly.
     */
    private void destroyAd() {
        if (AppConfig.get().isAdEnabled()) {
            AdView adView = getAdView();
            if (adView != null) {
                AdUtil.destroyAdView(adView);
            }
        }
    }
}
