/*
 * Binds MainActivity's shadow view, ViewPager2, TabLayout and music view into its fields, and
 * forwards debounced taps on the music view to onMusicClicked. The music view is also kept here so
 * unbind can remove its listener; unbind nulls all four fields and throws if run twice.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View musicView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // mShadowView is a plain View, so the untyped lookup needs no cast.
    target.mShadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'mShadowView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.musicView, "field 'mMusicView' and method 'onMusicClicked'");
    // The same view is stored on the activity and here; this copy exists so unbind can remove the
    // listener.
    target.mMusicView = view;
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mMusicView = null;

    musicView.setOnClickListener(null);
    musicView = null;
  }
}
