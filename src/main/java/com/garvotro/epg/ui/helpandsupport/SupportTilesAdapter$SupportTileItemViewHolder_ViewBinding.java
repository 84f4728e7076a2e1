/*
 * Binds and unbinds the three views of a support tile row holder: the constructor looks up each
 * required view by id under source, casts it and stores it on the target holder, and unbind clears
 * those fields again.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class SupportTilesAdapter$SupportTileItemViewHolder_ViewBinding implements Unbinder {
  private SupportTilesAdapter.SupportTileItemViewHolder target;

  public SupportTilesAdapter$SupportTileItemViewHolder_ViewBinding(
      SupportTilesAdapter.SupportTileItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails if the id is absent from source, and castView fails if the view is
    // not the stated class; the quoted field names go into those error messages.
    target.itemLayout = Utils.castView(Utils.findRequiredView(source, R.id.item_holder_support, "field 'itemLayout'"), R.id.item_holder_support, "field 'itemLayout'", LinearLayout.class);
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.tv_menu_item_name, "field 'textView'"), R.id.tv_menu_item_name, "field 'textView'", TextView.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_menu_item_icon, "field 'imageView'"), R.id.iv_menu_item_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SupportTilesAdapter.SupportTileItemViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.textView = null;
    target.imageView = null;
  }
}
