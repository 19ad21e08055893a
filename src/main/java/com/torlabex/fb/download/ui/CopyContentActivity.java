/*
 * Shows the text from the "title" extra in a scrollable view with a copy button and a close
 * button, and closes with no window animation. Both buttons share ActivityClickListener, which
 * gets this activity plus an action code of 0 or 1 to tell them apart.
 */
package com.torlabex.fb.download.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import np.NPFog;

import unnamed.ActivityClickListener;
import unnamed.BaseActivity;

public class CopyContentActivity extends BaseActivity {
    public static final int FLAGS_NONE = 0;
    public TextView contentText;
    public View copyButton;
    public View closeButton;

    @Override
    public final boolean tintsStatusBar() {
        return false;
    }

    @Override
    public final boolean showsToolbar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789380));
        contentText = findViewById(NPFog.d(2114462456));
        copyButton = findViewById(NPFog.d(2114462411));
        closeButton = findViewById(NPFog.d(2114463309));
        copyButton.setOnClickListener(new ActivityClickListener(this, 0));
        closeButton.setOnClickListener(new ActivityClickListener(this, 1));
        // A missing "title" extra yields null, which the TextView shows as empty text.
        contentText.setText(getIntent().getStringExtra("title"));
        // The scrolling movement method lets long text scroll inside the TextView itself.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public final void finish() {
        super.finish();
        // Called right after super.finish() so that passing 0 for both animations replaces the
        // close transition with none.
        overridePendingTransition(0, 0);
    }
}
