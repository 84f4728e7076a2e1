/*
 * Binds TvPacksActivity's loading layout and fragment container by id. The one-argument
 * constructor searches the window's decor view, so the content view must already be set; the
 * two-argument form searches a given root. unbind nulls both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.garvotro.epg.ui.tvpacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class TvPacksActivity_ViewBinding implements Unbinder {
  private TvPacksActivity target;

  public TvPacksActivity_ViewBinding(TvPacksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvPacksActivity_ViewBinding(TvPacksActivity target, View source) {
    this.target = target;

    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.tvPacksLandingLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'tvPacksLandingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TvPacksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutLoading = null;
    target.tvPacksLandingLayout = null;
  }
}
