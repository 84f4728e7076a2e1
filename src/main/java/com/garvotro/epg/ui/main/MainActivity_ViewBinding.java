/*
 * Binds five required views of MainActivity's layout into the activity's fields by id and clears
 * them again. Each lookup goes through Utils.findRequiredView and then Utils.castView, so the
 * constructor fails if an id is missing from the layout or its view is not of the field's type.
 * unbind() nulls its own target reference before the fields, which makes any second call throw
 * IllegalStateException.
 */
package com.garvotro.epg.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayoutOverlayBanner = Utils.castView(Utils.findRequiredView(source, R.id.framelayout_overlaybanner, "field 'frameLayoutOverlayBanner'"), R.id.framelayout_overlaybanner, "field 'frameLayoutOverlayBanner'", FrameLayout.class);
    target.constraintlayoutOverlayBanner = Utils.castView(Utils.findRequiredView(source, R.id.constraint_layout_overlay_banner, "field 'constraintlayoutOverlayBanner'"), R.id.constraint_layout_overlay_banner, "field 'constraintlayoutOverlayBanner'", ConstraintLayout.class);
    target.txtviewOverlayTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtview_overlay_title, "field 'txtviewOverlayTitle'"), R.id.txtview_overlay_title, "field 'txtviewOverlayTitle'", TextView.class);
    target.txtviewOverlayDescription = Utils.castView(Utils.findRequiredView(source, R.id.txtview_overlay_description, "field 'txtviewOverlayDescription'"), R.id.txtview_overlay_description, "field 'txtviewOverlayDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the reference can be cleared first while the fields are
    // still reset.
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
