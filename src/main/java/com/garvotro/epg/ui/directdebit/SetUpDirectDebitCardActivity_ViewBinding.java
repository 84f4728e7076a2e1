/*
 * Binds the five views of the direct-debit card screen to fields of SetUpDirectDebitCardActivity
 * and clears them again. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument constructor finds each view by id under that root, fails when a
 * view is absent, and casts it to the field's type. unbind() nulls those fields and works only
 * once: it clears the target reference first, so a second call throws.
 */
package com.garvotro.epg.ui.directdebit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class SetUpDirectDebitCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as cleared.
   */
  private SetUpDirectDebitCardActivity target;

  public SetUpDirectDebitCardActivity_ViewBinding(SetUpDirectDebitCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpDirectDebitCardActivity_ViewBinding(SetUpDirectDebitCardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imgEditOption = Utils.castView(Utils.findRequiredView(source, R.id.imgview_edit, "field 'imgEditOption'"), R.id.imgview_edit, "field 'imgEditOption'", ImageView.class);
    target.mToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRemoveDirectDebitBtn = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_direct_btn, "field 'mRemoveDirectDebitBtn'"), R.id.btn_remove_direct_btn, "field 'mRemoveDirectDebitBtn'", Button.class);
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetUpDirectDebitCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.imgEditOption = null;
    target.mToolbarTitle = null;
    target.mRemoveDirectDebitBtn = null;
    target.mLayoutLoading = null;
  }
}
