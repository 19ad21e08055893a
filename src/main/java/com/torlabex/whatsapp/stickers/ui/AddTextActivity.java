/*
 * Shows a text field, pre-filled from the "text" extra when present. Pressing OK returns the
 * entered text as the "text" extra with RESULT_OK. Cancel, the back key and OK all close the
 * screen through finish, which also hides the soft keyboard.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Objects;

import app.BaseActivity;

import resources.AppLayouts;

public class AddTextActivity extends BaseActivity {
    @BindView
    protected EditText mInputET;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of the back key closes the screen. Checking the repeat count
        // keeps a held key from calling finish again and again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        // Hides the keyboard using the input field's window token. Throws NullPointerException if
        // the input method service is not returned.
        InputMethodManager im = Objects.requireNonNull((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        im.hideSoftInputFromWindow(mInputET.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.activity_add_text);
        String text = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            mInputET.setText(text);
        }
        mInputET.requestFocus();
    }

    @OnClick
    protected void onOKClicked() {
        Editable editable = mInputET.getEditableText();
        // Empty input is ignored, and the screen stays open.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }

        Intent data = new Intent();
        data.putExtra("text", editable.toString());
        this.setResult(RESULT_OK, data);
        finish();
    }

    @OnClick
    protected void onCancelClicked() {
        finish();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
}
