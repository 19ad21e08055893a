/*
 * Binds the guide activity's pager, indicator and action button from the given root view. It
 * attaches debounced click listeners on the action button and the close icon that call the
 * activity's handlers. unbind clears the three fields and both listeners, and a second call throws
 * because the target reference is already gone.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.mp4mp3.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicGuideActivity_ViewBinding implements Unbinder {
    private MusicGuideActivity target;

    private View viewActionBtn;
    private View viewCloseIV;

    public MusicGuideActivity_ViewBinding(final MusicGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        view = Utils.findRequiredView(source, R.id.actionBtn, "field 'mActionBtn' and method 'onActionBtnClicked'");
        // The view found above is cast to TextView, so the layout's actionBtn must be a TextView
        // or a subclass of it.
        target.mActionBtn = Utils.castView(view, R.id.actionBtn, "field 'mActionBtn'", TextView.class);
        viewActionBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });

        // The close icon has no field in the activity and only its listener is bound, so this
        // class keeps the view itself in order to detach the listener later.
        view = Utils.findRequiredView(source, R.id.closeIV, "method 'onCloseItemClicked'");
        viewCloseIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mActionBtn = null;

        viewActionBtn.setOnClickListener(null);
        viewActionBtn = null;
        viewCloseIV.setOnClickListener(null);
        viewCloseIV = null;
    }
}
