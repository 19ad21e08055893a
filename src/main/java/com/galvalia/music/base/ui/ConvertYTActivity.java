/*
 * Runs a song conversion screen. It takes songs from the launching intent, either as a ready list
 * or by fetching matches for one MusicItemInfo through ThirdPartyApi, and hands them to
 * ConvertActions.convert with the intent's action and extras. Progress callbacks update a
 * done-of-total counter. The finish callback picks an error view offering search or retry, a
 * dialog summing up successes and failures, or a toast and navigation. The review check in
 * onCreate can replace the whole flow.
 */
package com.galvalia.music.base.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ThirdPartyApi;

import app.AppContext;
import app.AppIntents;
import app.BaseActivity;

import butterknife.BindView;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.ui.view.MusicErrorView;
import com.galvalia.music.base.util.ConvertActions;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;

import common.CleanerGuideStore;
import common.HtmlTagHandler;
import common.ReviewUtils;

import constants.ActionConstants;

import java.util.ArrayList;
import java.util.List;

import media.TrackMetadata;

import playlist.PlaylistInfo;

import res.LayoutIds;
import res.StringIds;
import res.ThemeIds;
import res.ViewIds;

import utils.AppUtils;

import widget.ToastUtils;

public class ConvertYTActivity extends BaseActivity {
    @BindView
    TextView mConvertStatusTV;
    @BindView
    TextView mInfoTV;
    @BindView
    ViewGroup mAnimateVG;
    @BindView
    MusicErrorView mErrorView;

    /**
     * Holds the list last passed to startConversion; the error view's search action reads it.
     */
    private List<TSongInfo> songs;

    /**
     * These two counts are the denominator and numerator of the progress text; after two progress
     * callbacks for five songs, for example, the text is formatted with 2 and 5.
     */
    private int totalCount = 0;
    private int convertedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityConvertYt);
        // Under review conditions the review screen is opened instead.
        if(AppContext.getConfig().isReviewEnabled()
                && getPackageName().equals(CleanerGuideStore.getChannel(this))
                && ReviewUtils.isReviewAllowed()) {
            startActivity(new Intent(this, MusicReviewActivity.class));
            finish();
            return;
        }

        // The error view is shown only by showErrorState, after a conversion yields no successes;
        // its actions either open search or rerun the whole flow.
        mErrorView.setCanBack(true);
        mErrorView.setOnActionListener(new MusicErrorView.ActionListener() {
            @Override
            public void onSearch() {
                Intent intent = new Intent(ConvertYTActivity.this, MusicSearchActivity.class);
                // A single song pre-fills the search with its track name; with several songs the
                // search opens without a keyword.
                if (songs.size() == 1) {
                    intent.putExtra("keyword", songs.get(0).trackName);
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onRetry() {
                startConversionFlow();
            }
        });
        startConversionFlow();
        getWindow().setStatusBarColor(getColor(android.R.color.transparent));
        getWindow().setNavigationBarColor(getColor(android.R.color.transparent));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();

        // Passing zero for both transitions turns off the exit animation on every finish path,
        // including the review redirect.
        overridePendingTransition(0, 0);
    }

    private void finishLater() {
        // The fetch callbacks come here, so the toast and finish run through
        // AppUtils.runOnMainThread rather than touching the UI directly.
        AppUtils.runOnMainThread(this::showFailureAndFinish);
    }

    private void showFailureAndFinish() {
        ToastUtils.fromRes(AppContext.getContext(), StringIds.convertFailed).show();
        ConvertYTActivity.this.finish();
    }

    private void showErrorState() {
        mErrorView.setVisibility(View.VISIBLE);
        mAnimateVG.setVisibility(View.GONE);
    }

    private void startConversionFlow() {
        mAnimateVG.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        String action = getIntent().getStringExtra("action");
        // With the no-progress action the counter text stays hidden; nothing in this class makes
        // it visible again, even on retry.
        if(ActionConstants.NO_PROGRESS_ACTION.equals(action)) {
            mInfoTV.setVisibility(View.GONE);
        }
        loadSongsFromIntent();
    }

    private void loadSongsFromIntent() {
        @SuppressWarnings("unchecked")
        List<TSongInfo> songInfos = (List<TSongInfo>) getIntent().getSerializableExtra("tSongInfoList");
        // A non-empty list in the intent wins; the single-item lookup below runs only when the
        // list is missing or empty.
        if (!CollectionUtils.isEmpty(songInfos)) {
            startConversion(songInfos);
            return;
        }

        MusicItemInfo musicInfo = (MusicItemInfo) getIntent().getSerializableExtra("musicItemInfo");
        // With neither extra present, the animation stays visible and no conversion starts.
        if (musicInfo == null) {
            return;
        }

        ThirdPartyApi.fetchSongs(new TrackMetadata(musicInfo), new TApiListener<List<TSongInfo>>() {
            @Override
            public void onSuccess(List<TSongInfo> sourceItems) {
                // An empty match list is treated like an API error: a toast is shown and the
                // screen closes.
                if (CollectionUtils.isEmpty(sourceItems)) {
                    finishLater();
                } else {
                    startConversion(sourceItems);
                }
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                finishLater();
            }
        });
    }

    private void startConversion(List<TSongInfo> songs) {
        this.songs = songs;
        // totalCount is fixed here before conversion starts, so every progress update reports
        // against the size of this list.
        totalCount = songs.size();

        String action = getIntent().getStringExtra("action");
        Bundle extras = getIntent().getExtras();
        ConvertActions.convert(action, extras, this.songs, new ConvertActions.ConvertListener() {
            @Override
            public void onFinished(@ConvertActions.ConvertAction String action, List<TSongInfo> successItems, List<TSongInfo> failedItems) {
                // No successes shows the error view; some successes with at least one failure open
                // the result dialog; otherwise every song succeeded and the toast and navigation
                // follow. For example, 3 successes and 1 failure open the dialog.
                if (CollectionUtils.isEmpty(successItems)) {
                    showErrorState();
                } else if (!CollectionUtils.isEmpty(failedItems) || CollectionUtils.isEmpty(successItems)) {
                    showPartialResultDialog(action, extras, successItems, failedItems);
                } else {
                    onFullyConverted(action, extras, successItems);
                }
            }

            @Override
            public void onProgress(TSongInfo songInfo) {
                updateProgress(songInfo);
            }
        });
    }

    /**
     * The activity finishes first and then starts the follow-up screens, in the same order as the
     * dialog's continue path.
     */
    private void onFullyConverted(@ConvertActions.ConvertAction String action, Bundle extras, List<TSongInfo> successItems) {
        showActionMessage(action);
        ConvertYTActivity.this.finish();
        navigateAfterConvert(action, extras);
    }

    private void showPartialResultDialog(@ConvertActions.ConvertAction String action, Bundle extras, List<TSongInfo> successItems, List<TSongInfo> failedItems) {
        // Without a network connection the dialog is not built, and the method returns before the
        // animation is hidden.
        if (!AppUtils.isNetworkAvailable(getActivityContext())) return;
        mAnimateVG.setVisibility(View.GONE);
        if(!CollectionUtils.isEmpty(successItems)) {
            showActionMessage(action);
        }

        View dialogView = LayoutInflater.from(getActivityContext()).inflate(LayoutIds.dialogConvertResult, null);
        TextView titleTV = dialogView.findViewById(ViewIds.resultTV);
        // The success and failure counts are format arguments one and two; newlines become <br/>
        // because Html.fromHtml does not turn plain newlines into line breaks.
        String desc = getString(StringIds.convertResultDesc, successItems.size(), failedItems.size()).replaceAll("\n", "<br/>");
        titleTV.setText(Html.fromHtml(desc, null, new HtmlTagHandler(18)));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext(), ThemeIds.ALERT_DIALOG);
        builder.setView(dialogView);
        // The dialog is not cancelable, so it closes only through its continue or view-failed
        // buttons, and both of those also finish the activity.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();

        // The listeners are attached after show, on views found in the inflated layout, and they
        // capture the dialog so each can dismiss it.
        dialogView.findViewById(ViewIds.continueBtn).setOnClickListener(view -> onContinueClicked(dialog, action, extras, view));
        dialogView.findViewById(ViewIds.viewFailedBtn).setOnClickListener(v -> onShowFailedClicked(failedItems, dialog, v));
    }

    private void showActionMessage(@ConvertActions.ConvertAction String action) {
        String msg = null;
        // Only the two toast actions produce a message; any other action leaves msg null and
        // nothing is shown.
        if(ConvertActions.ConvertAction.SHOW_TOAST.equals(action)) {
            msg = AppContext.getContext().getString(StringIds.toastText);
        }
        if(ConvertActions.ConvertAction.SHOW_ALT_TOAST.equals(action)) {
            msg = AppContext.getContext().getString(StringIds.altToastText);
        }

        if(!TextUtils.isEmpty(msg)) {
            ToastUtils.fromText(AppContext.getContext(), msg).show();
        }
    }

    private void onShowFailedClicked(List<TSongInfo> failedItems, AlertDialog dialog, View v) {
        Intent intent = new Intent(ConvertYTActivity.this, MatchResultActivity.class);
        // failedItems must be an ArrayList at runtime, or this cast throws ClassCastException.
        intent.putExtra("failedItems", (ArrayList<TSongInfo>)failedItems);
        startActivity(intent);

        dialog.dismiss();
        finish();
    }

    private void onContinueClicked(AlertDialog dialog, @ConvertActions.ConvertAction String action,
                                   Bundle extras, View v) {
        dialog.dismiss();

        ConvertYTActivity.this.finish();

        navigateAfterConvert(action, extras);
    }

    private void navigateAfterConvert(@ConvertActions.ConvertAction String action, Bundle extras) {
        // The extras come from the launching intent. A targetPlaylist opens that playlist's songs,
        // and an OPEN_MAIN action also starts the main screen through an implicit intent, so both
        // screens can open in one call.
        PlaylistInfo playlistInfo = (PlaylistInfo) extras.getSerializable("targetPlaylist");
        if (playlistInfo != null) {
            Intent intent = new Intent(ConvertYTActivity.this, SelfPlaylistSongsActivity.class);
            intent.putExtra("playListInfo", playlistInfo);
            ConvertYTActivity.this.startActivity(intent);
        }

        if (action.equals(ConvertActions.ConvertAction.OPEN_MAIN)) {
            Intent intent = new Intent();
            intent.setAction(AppIntents.mainAction());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }
    }

    private void updateProgress(TSongInfo songInfo) {
        // This counts callbacks, not distinct songs, so each onProgress call advances the shown
        // count by one.
        ++convertedCount;
        mInfoTV.setText(getString(StringIds.convertProgress, convertedCount, totalCount));
    }
}
