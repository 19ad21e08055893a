/*
 * Binds CommonDownloadGuideActivity's pager, circle indicator and action button, and routes
 * clicks: the action button calls onActionBtnClicked and the back button calls onCloseItemClicked.
 * unbind clears all three fields and both listeners and throws on a second call.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import res.ResIds;

public class CommonDownloadGuideActivity_ViewBinding implements Unbinder {
    private CommonDownloadGuideActivity target;

    private View view2;
    private View view3;

    public CommonDownloadGuideActivity_ViewBinding(final CommonDownloadGuideActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, ResIds.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, ResIds.indicator, "field 'mIndicator'", CircleIndicator.class);
        // The action button is both a field and a click target. It is looked up once and then cast
        // to TextView with castView, which fails if the view has another type.
        view2 = Utils.findRequiredView(source, ResIds.actionButton, "field 'mActionBtn' and method 'onActionBtnClicked'");
        target.mActionBtn = Utils.castView(view2, ResIds.actionButton, "field 'mActionBtn'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        // The back button is bound only for its click.
        view3 = Utils.findRequiredView(source, ResIds.backButton, "method 'onCloseItemClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a later unbind sees null and throws.
        CommonDownloadGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mActionBtn = null;
        view2.setOnClickListener(null);

        view2 = null;
        view3.setOnClickListener(null);

        view3 = null;

    }
}
