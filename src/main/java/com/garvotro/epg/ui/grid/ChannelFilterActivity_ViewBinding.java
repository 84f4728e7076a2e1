/*
 * Binds the channel filter screen's toolbar, title and reset text views to fields of
 * ChannelFilterActivity. It finds each view by id under the window's decor view, unless another
 * root is passed, and casts it to the field's type. unbind() nulls the three fields and clears the
 * target first, so it can run only once; a second call throws IllegalStateException.
 */
package com.garvotro.epg.ui.grid;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class ChannelFilterActivity_ViewBinding implements Unbinder {
  private ChannelFilterActivity target;

  public ChannelFilterActivity_ViewBinding(ChannelFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelFilterActivity_ViewBinding(ChannelFilterActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'"), R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mTxtViewReset = Utils.castView(Utils.findRequiredView(source, R.id.txtview_reset, "field 'mTxtViewReset'"), R.id.txtview_reset, "field 'mTxtViewReset'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mTxtViewReset = null;
  }
}
