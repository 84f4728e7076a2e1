package com.garvotro.epg.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.c_2;

import com.garvotro.epg.R;

/**
 * Binds MainActivity's toolbar and overlay-banner views, and clears those fields again in
 * unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root to look the bound views up in, so the content view
   * must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = c_2.a(c_2.b(source, "field 'toolbar'", R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayoutOverlayBanner = c_2.a(c_2.b(source, "field 'frameLayoutOverlayBanner'", R.id.framelayout_overlaybanner), R.id.framelayout_overlaybanner, "field 'frameLayoutOverlayBanner'", FrameLayout.class);
    target.constraintlayoutOverlayBanner = c_2.a(c_2.b(source, "field 'constraintlayoutOverlayBanner'", R.id.constraint_layout_overlay_banner), R.id.constraint_layout_overlay_banner, "field 'constraintlayoutOverlayBanner'", ConstraintLayout.class);
    target.txtviewOverlayTitle = c_2.a(c_2.b(source, "field 'txtviewOverlayTitle'", R.id.txtview_overlay_title), R.id.txtview_overlay_title, "field 'txtviewOverlayTitle'", TextView.class);
    target.txtviewOverlayDescription = c_2.a(c_2.b(source, "field 'txtviewOverlayDescription'", R.id.txtview_overlay_description), R.id.txtview_overlay_description, "field 'txtviewOverlayDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind() always throws instead of
    // running twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frameLayoutOverlayBanner = null;
    target.constraintlayoutOverlayBanner = null;
    target.txtviewOverlayTitle = null;
    target.txtviewOverlayDescription = null;
  }
}
