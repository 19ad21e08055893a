/*
 * Binds the home page view: it assigns thirteen view fields on the target and attaches debounced
 * click listeners to nine views. Six of the clicked views are also target fields; the link and
 * download buttons are held only by this binding. unbind nulls every field, then removes each
 * listener through the binding's own references, and may run only once.
 */
package com.torlabex.browser.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import browserres.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class HomePageView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a repeated unbind detectable.
   */
  private HomePageView target;

  /**
   * These private copies are needed because unbind nulls the target's fields before removing
   * listeners.
   */
  private View mSearchVG;

  private View mUpdateVG;

  private View mShareVG;

  private View mRateVG;

  private View mDownloadGuideVG;

  private View mYTPlayerGuideVG;

  private View mPrivacyTV;

  /**
   * The link and download buttons have no target field, so these references are the only ones
   * unbind can use.
   */
  private View linkView;

  private View downloadBtnView;

  public HomePageView_ViewBinding(final HomePageView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the member in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchIconIV = Utils.findRequiredViewAsType(source, ResIds.searchIconIV, "field 'mSearchIconIV'", ImageView.class);
    target.mInputTV = Utils.findRequiredViewAsType(source, ResIds.inputTV, "field 'mInputTV'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, as the description string names
    // both.
    view = Utils.findRequiredView(source, ResIds.searchVG, "field 'mSearchVG' and method 'onSearchItemClicked'");
    target.mSearchVG = view;
    mSearchVG = view;
    // Debounced, so rapid repeated taps reach onSearchItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchItemClicked();
      }
    });
    // The progress container only gets a field; it has no click handler.
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, ResIds.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
    view = Utils.findRequiredView(source, ResIds.updateVG, "field 'mUpdateVG' and method 'onUpdateClicked'");
    target.mUpdateVG = view;
    mUpdateVG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.shareVG, "field 'mShareVG' and method 'onShareClicked'");
    target.mShareVG = view;
    mShareVG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.rateVG, "field 'mRateVG' and method 'onRateClicked'");
    target.mRateVG = view;
    mRateVG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.downloadGuideVG, "field 'mDownloadGuideVG' and method 'onDownloadGuideClicked'");
    target.mDownloadGuideVG = view;
    mDownloadGuideVG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.ytPlayerGuideVG, "field 'mYTPlayerGuideVG' and method 'onYTPlayerGuideClicked'");
    target.mYTPlayerGuideVG = view;
    mYTPlayerGuideVG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYTPlayerGuideClicked();
      }
    });
    // The share and rate animation views are typed as LottieAnimationView, so a view of another
    // type fails at bind time.
    target.mShareAnimationView = Utils.findRequiredViewAsType(source, ResIds.shareAnimationView, "field 'mShareAnimationView'", LottieAnimationView.class);
    target.mRateAnimationView = Utils.findRequiredViewAsType(source, ResIds.rateAnimationView, "field 'mRateAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, ResIds.privacyTV, "field 'mPrivacyTV' and method 'onPrivacyClicked'");
    // The privacy view is found once as a plain View, then cast to TextView for the field; the
    // uncast View is kept for listener removal.
    target.mPrivacyTV = Utils.castView(view, ResIds.privacyTV, "field 'mPrivacyTV'", TextView.class);
    mPrivacyTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPrivacyClicked is the only handler here that receives the clicked view.
        target.onPrivacyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, ResIds.linkBtn, "method 'onLinkClicked'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClicked();
      }
    });
    // The downloadItemBtn id is wired to onDownloadBtnClicked here.
    view = Utils.findRequiredView(source, ResIds.downloadItemBtn, "method 'onDownloadBtnClicked'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call throws before it touches any cleared field.
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchIconIV = null;
    target.mInputTV = null;
    target.mSearchVG = null;
    target.mProgressBarVG = null;
    target.mUpdateVG = null;
    target.mShareVG = null;
    target.mRateVG = null;
    target.mDownloadGuideVG = null;
    target.mYTPlayerGuideVG = null;
    target.mShareAnimationView = null;
    target.mRateAnimationView = null;
    target.mPrivacyTV = null;

    // Listeners are removed after the fields are nulled, which works because the binding holds its
    // own references.
    mSearchVG.setOnClickListener(null);
    mSearchVG = null;
    mUpdateVG.setOnClickListener(null);
    mUpdateVG = null;
    mShareVG.setOnClickListener(null);
    mShareVG = null;
    mRateVG.setOnClickListener(null);
    mRateVG = null;
    mDownloadGuideVG.setOnClickListener(null);
    mDownloadGuideVG = null;
    mYTPlayerGuideVG.setOnClickListener(null);
    mYTPlayerGuideVG = null;
    mPrivacyTV.setOnClickListener(null);
    mPrivacyTV = null;
    linkView.setOnClickListener(null);
    linkView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
  }
}
