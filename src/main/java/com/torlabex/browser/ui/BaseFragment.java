package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The base of the bookmark and history pages: {@link base.BaseFragment}. */
public class BaseFragment extends base.BaseFragment {
    @Override
    public boolean onKeyDown(KeyEvent event) {
        return onKeyEvent(event) || onBackKeyPressed(event) || super.onKeyDown(event);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    /** This page's view; null leaves it to createContentView. */
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** A key event from the host; true if this page used it. */
    boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    /** The back key from the host; true if this page used it. */
    boolean onBackKeyPressed(KeyEvent event) {
        return false;
    }

    /** Reloads this page's content; pages with content override it. */
    public void refresh() {
    }

    /** The host turned to this page. */
    public void onPageSelected() {
    }
}
