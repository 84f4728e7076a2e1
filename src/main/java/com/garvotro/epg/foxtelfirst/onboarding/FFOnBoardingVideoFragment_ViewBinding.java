/*
 * Holds the ButterKnife bindings for the video fragment: the constructor looks up each view by id
 * in the inflated layout, stores it in the fragment's fields and attaches click listeners; unbind
 * undoes all of this exactly once.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds the fragment's four views and routes both click targets to handleClick, which
 * branches on the view id.
 */
public class FFOnBoardingVideoFragment_ViewBinding implements Unbinder {
  private FFOnBoardingVideoFragment target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View fullScreenButtonView;

  private View errorMessageView;

  public FFOnBoardingVideoFragment_ViewBinding(final FFOnBoardingVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and castView throws on a
    // wrong type; the quoted string names the field in that error.
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.ff_welcome_video_view, "field 'playerView'"), R.id.ff_welcome_video_view, "field 'playerView'", PlayerView.class);
    target.mFullScreenIcon = Utils.castView(Utils.findRequiredView(source, R.id.exo_fullscreen_icon, "field 'mFullScreenIcon'"), R.id.exo_fullscreen_icon, "field 'mFullScreenIcon'", ImageView.class);
    target.mViewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.viewFlipper, "field 'mViewSwitcher'"), R.id.viewFlipper, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.videoFallBackImage = Utils.castView(Utils.findRequiredView(source, R.id.fallbackImgView, "field 'videoFallBackImage'"), R.id.fallbackImgView, "field 'videoFallBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exo_fullscreen_button, "method 'handleClick'");
    fullScreenButtonView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap makes one handleClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_error_message, "method 'handleClick'");
    errorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FFOnBoardingVideoFragment target = this.target;
    // Nulling target marks the bindings as cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields, since the fragment object can outlive its view.
    target.playerView = null;
    target.mFullScreenIcon = null;
    target.mViewSwitcher = null;
    target.videoFallBackImage = null;

    fullScreenButtonView.setOnClickListener(null);
    fullScreenButtonView = null;
    errorMessageView.setOnClickListener(null);
    errorMessageView = null;
  }
}
