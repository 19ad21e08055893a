/*
 * Binds SettingActivity's views from the layout and routes each clickable row to its handler
 * through a debouncing listener. The constructor looks up every view by id, assigns the ones the
 * activity keeps as fields, and records each clickable view in a private field. unbind later uses
 * those fields to null the activity's references and remove every click listener. unbind may run
 * once; a second call throws.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mp4mp3.R;
import com.torlabex.whatsapp.emoji.ui.view.SettingItemView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Each private view field exists only so unbind can remove its click listener; some, such as
     * aboutItemView, have no matching field on the activity.
     */
    private View waItemView;
    private View memberShipBasicVG;
    private View memberShipPlusVG;
    private View memberShipFreeVG;
    private View shareItemView;
    private View rateItemView;
    private View aboutItemView;
    private View topVG;
    private View changeLanguageItemView;
    private View bugItemView;
    private View getPlusTV;
    private View galvaLiaItemVG;

    /**
     * Each lookup throws if its id is missing from the layout, so a layout change that drops a
     * view fails here rather than later with a null field.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.waItemView, "field 'mWAItemView' and method 'onWAItemClicked'");
        // castView checks that the view is a SettingItemView and throws with this description if
        // it is not.
        target.mWAItemView = Utils.castView(view, R.id.waItemView, "field 'mWAItemView'", SettingItemView.class);
        waItemView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap opens
        // only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWAItemClicked();
            }
        });
        // Display-only views get fields but no listener.
        target.mVersionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'mVersionTV'", TextView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'mNameTV'", TextView.class);
        target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.avatarIV, "field 'mAvatarIV'", ImageView.class);
        // The basic row, the plus row and getPlusTV all call onMembershipItemClicked, so that
        // handler must not depend on which view was tapped.
        view = Utils.findRequiredView(source, R.id.memberShipBasicVG, "field 'mMemberShipBasicVG' and method 'onMembershipItemClicked'");
        target.mMemberShipBasicVG = view;
        memberShipBasicVG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMembershipItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.memberShipPlusVG, "field 'mMemberShipPlusVG' and method 'onMembershipItemClicked'");
        target.mMemberShipPlusVG = view;
        memberShipPlusVG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMembershipItemClicked();
            }
        });
        // This free-membership row goes to onReviewItemClicked, not onMembershipItemClicked.
        view = Utils.findRequiredView(source, R.id.memberShipFreeVG, "field 'mMemberShipFreeVG' and method 'onReviewItemClicked'");
        target.mMemberShipFreeVG = view;
        memberShipFreeVG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReviewItemClicked();
            }
        });
        target.mInfoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'mInfoTV'", TextView.class);
        target.mNewVersionTV = Utils.findRequiredViewAsType(source, R.id.newVersionTV, "field 'mNewVersionTV'", TextView.class);
        // Both arrows are bound as plain View, with no type check.
        target.mArrowIV = Utils.findRequiredView(source, R.id.arrowIV, "field 'mArrowIV'");
        target.mArrowIV1 = Utils.findRequiredView(source, R.id.arrowIV1, "field 'mArrowIV1'");
        target.mMemberInfoTV = Utils.findRequiredViewAsType(source, R.id.memberInfoTV, "field 'mMemberInfoTV'", TextView.class);
        target.mAppGuideVG = Utils.findRequiredView(source, R.id.appGuideVG, "field 'mAppGuideVG'");
        view = Utils.findRequiredView(source, R.id.shareItemView, "field 'mShareItemView' and method 'onShareItemClicked'");
        target.mShareItemView = view;
        shareItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareItemClicked();
            }
        });
        target.mRateDescTV = Utils.findRequiredViewAsType(source, R.id.rateDescTV, "field 'mRateDescTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rateItemView, "field 'mRateItemView' and method 'onRateItemClicked'");
        target.mRateItemView = view;
        rateItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRateItemClicked();
            }
        });
        // From here down the views are bound only for clicks; the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.aboutItemView, "method 'onAboutItemClicked'");
        aboutItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAboutItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.topVG, "method 'onMemberStatusItemClicked'");
        topVG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMemberStatusItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.changeLanguageItemView, "method 'onChangeLanguageItemClicked'");
        changeLanguageItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangeLanguageItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bugItemView, "method 'onBugFeedbackClicked'");
        bugItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBugFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.getPlusTV, "method 'onMembershipItemClicked'");
        getPlusTV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMembershipItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.galvaLiaItemVG, "method 'onInstallGalvaLiaClicked'");
        galvaLiaItemVG = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInstallGalvaLiaClicked();
            }
        });
    }

    /**
     * Clears the activity's fields first, then detaches all twelve click listeners; every view
     * saved in the constructor is released here.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Setting target to null below makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWAItemView = null;
        target.mVersionTV = null;
        target.mNameTV = null;
        target.mAvatarIV = null;
        target.mMemberShipBasicVG = null;
        target.mMemberShipPlusVG = null;
        target.mMemberShipFreeVG = null;
        target.mInfoTV = null;
        target.mNewVersionTV = null;
        target.mArrowIV = null;
        target.mArrowIV1 = null;
        target.mMemberInfoTV = null;
        target.mAppGuideVG = null;
        target.mShareItemView = null;
        target.mRateDescTV = null;
        target.mRateItemView = null;

        // Removing the listeners keeps a late click from calling into an activity whose fields are
        // now null.
        waItemView.setOnClickListener(null);
        waItemView = null;
        memberShipBasicVG.setOnClickListener(null);
        memberShipBasicVG = null;
        memberShipPlusVG.setOnClickListener(null);
        memberShipPlusVG = null;
        memberShipFreeVG.setOnClickListener(null);
        memberShipFreeVG = null;
        shareItemView.setOnClickListener(null);
        shareItemView = null;
        rateItemView.setOnClickListener(null);
        rateItemView = null;
        aboutItemView.setOnClickListener(null);
        aboutItemView = null;
        topVG.setOnClickListener(null);
        topVG = null;
        changeLanguageItemView.setOnClickListener(null);
        changeLanguageItemView = null;
        bugItemView.setOnClickListener(null);
        bugItemView = null;
        getPlusTV.setOnClickListener(null);
        getPlusTV = null;
        galvaLiaItemVG.setOnClickListener(null);
        galvaLiaItemVG = null;
    }
}
