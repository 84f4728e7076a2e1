/*
 * Finds the three views of a menu row by id, casts each one to its expected type and stores it in
 * the MyAccountItemViewHolder's fields. unbind later sets those fields to null. A missing id or a
 * wrong view type fails inside the constructor with a message naming the field.
 */
package com.garvotro.epg.ui.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

@SuppressWarnings("all")
public class MyAccountAdapter$MyAccountItemViewHolder_ViewBinding implements Unbinder {
  private MyAccountAdapter.MyAccountItemViewHolder target;

  public MyAccountAdapter$MyAccountItemViewHolder_ViewBinding(
      MyAccountAdapter.MyAccountItemViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.castView(Utils.findRequiredView(source, R.id.list_item_layout, "field 'itemLayout'"), R.id.list_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.txtview_myaccount_item, "field 'textView'"), R.id.txtview_myaccount_item, "field 'textView'", TextView.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.setting_icon, "field 'imageView'"), R.id.setting_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAccountAdapter.MyAccountItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.textView = null;
    target.imageView = null;
  }
}
