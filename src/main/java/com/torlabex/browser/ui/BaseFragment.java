package com.torlabex.browser.ui;

import android.view.KeyEvent;

/** The base of the bookmark and history pages: {@link base.BaseFragment}. */
public class BaseFragment extends base.BaseFragment {
    @Override
    public boolean onKeyDown(KeyEvent event) {
        return onKeyEvent(event) || super.onKeyDown(event);
    }

    /** A key event from the host; true if this page used it. */
    boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    /** Reloads this page's content; pages with content override it. */
    public void refresh() {
    }
}
