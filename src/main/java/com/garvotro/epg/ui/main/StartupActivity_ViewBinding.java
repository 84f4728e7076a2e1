/*
 * Binds five required views of StartupActivity's layout (two images, a ViewFlipper and two
 * buttons) into its fields and clears them again. Each id is looked up with Utils.findRequiredView
 * and cast with Utils.castView, so a missing id or a view of the wrong type fails in the
 * constructor. unbind() clears its own reference first, so a second call throws
 * IllegalStateException.
 */
package com.garvotro.epg.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class StartupActivity_ViewBinding implements Unbinder {
  private StartupActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * constructor runs.
   */
  public StartupActivity_ViewBinding(StartupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartupActivity_ViewBinding(StartupActivity target, View source) {
    this.target = target;

    target.mImageViewBackground = Utils.castView(Utils.findRequiredView(source, R.id.imageViewBackground, "field 'mImageViewBackground'"), R.id.imageViewBackground, "field 'mImageViewBackground'", ImageView.class);
    target.mImageViewForeground = Utils.castView(Utils.findRequiredView(source, R.id.imageViewForeground, "field 'mImageViewForeground'"), R.id.imageViewForeground, "field 'mImageViewForeground'", ImageView.class);
    target.mFlipperWelcome = Utils.castView(Utils.findRequiredView(source, R.id.flipperWelcome, "field 'mFlipperWelcome'"), R.id.flipperWelcome, "field 'mFlipperWelcome'", ViewFlipper.class);
    target.mButtonTakeTheTour = Utils.castView(Utils.findRequiredView(source, R.id.buttonTakeTheTour, "field 'mButtonTakeTheTour'"), R.id.buttonTakeTheTour, "field 'mButtonTakeTheTour'", Button.class);
    target.mButtonSkip = Utils.castView(Utils.findRequiredView(source, R.id.buttonSkip, "field 'mButtonSkip'"), R.id.buttonSkip, "field 'mButtonSkip'", Button.class);
  }

  @Override
  public void unbind() {
    StartupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBackground = null;
    target.mImageViewForeground = null;
    target.mFlipperWelcome = null;
    target.mButtonTakeTheTour = null;
    target.mButtonSkip = null;
  }
}
