/*
 * Runs a two-step prompt: first it asks whether the user likes the app, then it either opens the
 * rating page or moves to a feedback question. The same two buttons serve both steps; isRateStage
 * decides what each one does. Example: "no" on the first step shows feedback; "yes" on the second
 * step opens feedback and closes.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mp4mp3.R;

import helper.FeedbackHelper;

import core.BaseActivity;

import utils.AppUtils;

public class ValuationActivity extends BaseActivity {
    @BindView
    TextView mTipTV;
    @BindView
    ViewGroup mFeedbackVG;
    @BindView
    ViewGroup mRateVG;
    @BindView
    TextView mFirstBtn;
    @BindView
    TextView mSecondBtn;

    // True while asking for a rating, false once the feedback prompt is shown
    private boolean isRateStage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wa_valuation_activity);

        setToolbarTitle("");
        // Zero elevation removes the action bar shadow.
        getActionBarView().setElevation(0.0f);

        // The app name comes from AppUtils, so the question names whichever app is running.
        mTipTV.setText(getString(R.string.do_you_like, AppUtils.getAppName(this)));
    }

    /**
     * Either step ends the screen after its action, so one tap on the first button always closes
     * it.
     */
    @OnClick
    public void onFirstBtnClicked() {
        if (isRateStage) {
            openRatingPage();
        } else {
            FeedbackHelper.openFeedback(ValuationActivity.this);
        }
        finish();
    }

    /**
     * In the rating step this only changes the screen; in the feedback step it closes without
     * opening anything.
     */
    @OnClick
    public void onSecondBtnClicked() {
        if (isRateStage) {
            showFeedbackStage();
        } else {
            finish();
        }
    }

    /**
     * The flag is flipped before the views change, so the next click on either button uses the
     * feedback step.
     */
    private void showFeedbackStage() {
        isRateStage = false;
        mFeedbackVG.setVisibility(View.VISIBLE);
        mRateVG.setVisibility(View.GONE);

        mFirstBtn.setText(R.string.feedback_btn_text1);
        mSecondBtn.setText(R.string.feedback_btn_text2);
    }

    private void openRatingPage() {
        AppUtils.rateApp(this);
    }
}
