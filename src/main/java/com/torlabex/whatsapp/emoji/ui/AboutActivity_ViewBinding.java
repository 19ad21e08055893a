/*
 * Wires the about screen's views to its AboutActivity: the constructor looks up each view by id in
 * the given root view, stores the four text views in the activity's fields, and attaches listeners
 * that forward taps or long presses to activity methods. Each view that gets a listener is also
 * kept in a field here so that unbind can detach it. unbind must follow the constructor exactly
 * once; it clears the activity's fields and every listener, and a second call throws.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mp4mp3.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and callbacks; unbind sets it to null, which is how a
   * repeat unbind is detected.
   */
  private AboutActivity target;

  /**
   * Views kept only so unbind can remove their listeners; the activity has no field for the share,
   * language and social views.
   */
  private View appNameView;

  private View appVersionView;

  private View privacyView;

  private View officialView;

  private View shareItemView;

  private View changeLanguageItemView;

  private View facebookView;

  private View instagramView;

  private View twitterView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the id is absent from source, so a
    // layout without appNameTV stops binding here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.appNameTV, "field 'mAppNameTV' and method 'onDebugModel'");
    target.mAppNameTV = Utils.castView(view, R.id.appNameTV, "field 'mAppNameTV'", TextView.class);
    appNameView = view;
    // A long press, not a tap, reaches onDebugModel; returning true consumes the event so no
    // normal click follows.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onDebugModel();
        return true;
      }
    });
    // The version label uses the same long-press handler, so either label reaches onDebugModel.
    view = Utils.findRequiredView(source, R.id.appVersionTV, "field 'mAppVersionTV' and method 'onDebugModel'");
    target.mAppVersionTV = Utils.castView(view, R.id.appVersionTV, "field 'mAppVersionTV'", TextView.class);
    appVersionView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onDebugModel();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTV, "field 'mPrivacyTV' and method 'onPrivacyClicked'");
    target.mPrivacyTV = Utils.castView(view, R.id.privacyTV, "field 'mPrivacyTV'", TextView.class);
    privacyView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // debounced, so a double tap calls onPrivacyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that passes the clicked view through to the activity.
        target.onPrivacyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.officialTV, "field 'mOfficialTV' and method 'onOfficialClicked'");
    target.mOfficialTV = Utils.castView(view, R.id.officialTV, "field 'mOfficialTV'", TextView.class);
    officialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfficialClicked();
      }
    });
    // From here on, views are bound for clicks only and no activity field is set.
    view = Utils.findRequiredView(source, R.id.shareItemView, "method 'onShareItemClicked'");
    shareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLanguageItemView, "method 'onShareClicked'");
    changeLanguageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookVG, "method 'onFacebookItemClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagramVG, "method 'onInstagramItemClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitterVG, "method 'onTwitterItemClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching an
    // already released activity.
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected after the activity
    // is gone.
    target.mAppNameTV = null;
    target.mAppVersionTV = null;
    target.mPrivacyTV = null;
    target.mOfficialTV = null;

    // Each listener captures the activity, so it is removed before the view field is cleared.
    appNameView.setOnLongClickListener(null);
    appNameView = null;
    appVersionView.setOnLongClickListener(null);
    appVersionView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    officialView.setOnClickListener(null);
    officialView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
    changeLanguageItemView.setOnClickListener(null);
    changeLanguageItemView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
