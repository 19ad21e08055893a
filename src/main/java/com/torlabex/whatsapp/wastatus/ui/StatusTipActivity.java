/*
 * Shows a tip screen without ads or an action bar, with a description built from a format string
 * and two string arguments; tapping the action button closes it.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ActionCallback;

import status.StatusLayouts;
import status.StatusStrings;

import base.BaseActivity;

public class StatusTipActivity extends BaseActivity implements ActionCallback {
    @BindView
    TextView mDescriptionTV;

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @OnClick
    public void onActionClicked() {
        finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StatusLayouts.TIP);
        mDescriptionTV.setText(getString(StatusStrings.TIP_FORMAT, getString(StatusStrings.TIP_ARG_1), getString(StatusStrings.TIP_ARG_2)));
    }
}
