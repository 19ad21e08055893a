/*
 * Binds the debug screen's SettingItemView rows into DebugModeActivity fields and forwards taps on
 * five views to activity handlers through debounced listeners. Eleven rows become activity fields.
 * Four of them (crash, GUID, token, update charts) also get click handlers, and the reset-password
 * view gets a handler without a field. The five clickable views are kept here so unbind can remove
 * their listeners; unbind also nulls the eleven fields and may run only once.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;

import butterknife.Unbinder;

import com.mp4mp3.R;
import com.dalmelia.lib.widget.SettingItemView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DebugModeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind finds null and throws.
   */
  private DebugModeActivity target;

  /**
   * Only clickable views are held here; field-only rows need nothing beyond nulling the activity
   * field.
   */
  private View crashItemView;

  private View guidItemView;

  private View tokenItemView;

  private View updateChartsView;

  private View resetPwdView;

  public DebugModeActivity_ViewBinding(final DebugModeActivity target, View source) {
    this.target = target;

    View view;
    // The first six rows are field-only: each is looked up and type-checked, with no listener.
    target.mChannelItemView = Utils.findRequiredViewAsType(source, R.id.channelItemView, "field 'mChannelItemView'", SettingItemView.class);
    target.mAutoDownloadResItemView = Utils.findRequiredViewAsType(source, R.id.autoDownloadResItemView, "field 'mAutoDownloadResItemView'", SettingItemView.class);
    target.mEnvItemView = Utils.findRequiredViewAsType(source, R.id.envItemView, "field 'mEnvItemView'", SettingItemView.class);
    target.mYoutubeItemView = Utils.findRequiredViewAsType(source, R.id.youtubeItemView, "field 'mYoutubeItemView'", SettingItemView.class);
    // The field name and id differ here: mYoutubeDownloadItemView comes from
    // R.id.downloadItemView, so a rename of either must keep this pairing.
    target.mYoutubeDownloadItemView = Utils.findRequiredViewAsType(source, R.id.downloadItemView, "field 'mYoutubeDownloadItemView'", SettingItemView.class);
    target.mLoggerItemView = Utils.findRequiredViewAsType(source, R.id.loggerItemView, "field 'mLoggerItemView'", SettingItemView.class);
    // For rows that are both a field and clickable, the view is found once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.crashItemView, "field 'mCrashItemView' and method 'onCrashItemClicked'");
    target.mCrashItemView = Utils.castView(view, R.id.crashItemView, "field 'mCrashItemView'", SettingItemView.class);
    crashItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrashItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guidItemView, "field 'mGuidItemView' and method 'onGuidItemClicked'");
    target.mGuidItemView = Utils.castView(view, R.id.guidItemView, "field 'mGuidItemView'", SettingItemView.class);
    guidItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuidItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tokenItemView, "field 'mTokenItemView' and method 'onTokenItemClicked'");
    target.mTokenItemView = Utils.castView(view, R.id.tokenItemView, "field 'mTokenItemView'", SettingItemView.class);
    tokenItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTokenItemClicked();
      }
    });
    // The music row sits between clickable rows but is field-only.
    target.mMusicItemView = Utils.findRequiredViewAsType(source, R.id.musicItemView, "field 'mMusicItemView'", SettingItemView.class);
    // The field is mUpdateChartsView but the handler is onYTChartsUpdateClicked.
    view = Utils.findRequiredView(source, R.id.updateChartsView, "field 'mUpdateChartsView' and method 'onYTChartsUpdateClicked'");
    target.mUpdateChartsView = Utils.castView(view, R.id.updateChartsView, "field 'mUpdateChartsView'", SettingItemView.class);
    updateChartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYTChartsUpdateClicked();
      }
    });
    // Reset password is click-only; the activity has no field for it, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.resetPwdView, "method 'onResetPwdItemClicked'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPwdItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DebugModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw.
    this.target = null;

    target.mChannelItemView = null;
    target.mAutoDownloadResItemView = null;
    target.mEnvItemView = null;
    target.mYoutubeItemView = null;
    target.mYoutubeDownloadItemView = null;
    target.mLoggerItemView = null;
    target.mCrashItemView = null;
    target.mGuidItemView = null;
    target.mTokenItemView = null;
    target.mMusicItemView = null;
    target.mUpdateChartsView = null;

    // The listeners capture the activity, so removing them lets it be collected.
    crashItemView.setOnClickListener(null);
    crashItemView = null;
    guidItemView.setOnClickListener(null);
    guidItemView = null;
    tokenItemView.setOnClickListener(null);
    tokenItemView = null;
    updateChartsView.setOnClickListener(null);
    updateChartsView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
  }
}
