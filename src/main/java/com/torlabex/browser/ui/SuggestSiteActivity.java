/*
 * Shows a form for suggesting a site. The summary names the app through a formatted string, the
 * input field reports changes to ActivityTextWatcher with index 18, and the submit button is
 * handled by SuggestSiteClickListener with index 12.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.ActivityTextWatcher;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.SuggestSiteClickListener;

public class SuggestSiteActivity extends BaseActivity {
    public TextView summaryView;
    public EditText siteInput;
    public View submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789480));
        summaryView = findViewById(NPFog.d(2114462352));
        siteInput = findViewById(NPFog.d(2114462469));
        submitButton = findViewById(NPFog.d(2114461862));
        submitButton.setOnClickListener(new SuggestSiteClickListener(this, 12));

        summaryView.setText(getString(NPFog.d(2115184717), AppUtils.getAppName(this)));
        // Unlike the guide screens, the title here is set from a resource id, not from a formatted
        // string.
        setToolbarTitleRes(R.string.suggest_new_site);

        siteInput.addTextChangedListener(new ActivityTextWatcher(this, 18));
    }
}
