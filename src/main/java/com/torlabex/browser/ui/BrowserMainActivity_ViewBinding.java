/*
 * Binds BrowserMainActivity's mNavigationBarView from source, failing if that view is missing or
 * is not a NavigationBarView, and unbind nulls the field once, throwing if called again.
 */
package com.torlabex.browser.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlabex.browser.ui.view.NavigationBarView;

import res.ResIds;

public class BrowserMainActivity_ViewBinding implements Unbinder {
    private BrowserMainActivity target;

    public BrowserMainActivity_ViewBinding(BrowserMainActivity target, View source) {
        this.target = target;

        target.mNavigationBarView = Utils.findRequiredViewAsType(source, ResIds.navigationBarView, "field 'mNavigationBarView'", NavigationBarView.class);
    }

    @Override
    public void unbind() {
        BrowserMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mNavigationBarView = null;

    }
}
