/*
 * Fills six view fields of a HelpNSupportActivity, from the toolbar and title to the support tiles
 * and loading indicator, with results looked up by resource id in a source view, and sets them
 * back to null on unbind. The one-argument constructor uses the activity window's decor view as
 * the source, so the activity's layout must already be set when it runs. Each binding serves one
 * activity and can be unbound only once.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garvotro.epg.R;

import d.c.c_2;

public class HelpNSupportActivity_ViewBinding implements Unbinder {
  public HelpNSupportActivity target;

  public HelpNSupportActivity_ViewBinding(HelpNSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are written straight onto the target, and each quoted string names the field that its
   * id fills.
   */
  public HelpNSupportActivity_ViewBinding(HelpNSupportActivity target, View source) {
    this.target = target;

    target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imgCallOption = c_2.c(source, R.id.imgview_call, "field 'imgCallOption'", ImageView.class);
    target.mTitle = c_2.c(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.linearLayoutSupportTiles = c_2.c(source, R.id.linlayoutSupportTiles, "field 'linearLayoutSupportTiles'", LinearLayout.class);
    target.recyclerViewSupportTiles = c_2.c(source, R.id.recycler_view_support_tiles, "field 'recyclerViewSupportTiles'", RecyclerView.class);
    target.mLayoutLoading = c_2.c(source, R.id.lin_layout_loading_indicator, "field 'mLayoutLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local and the field is cleared before the views are dropped, so a
    // second unbind call finds null and throws instead of running again.
    HelpNSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.imgCallOption = null;
    target.mTitle = null;
      target.linearLayoutSupportTiles = null;
      target.recyclerViewSupportTiles = null;
      target.mLayoutLoading = null;
  }
}
