/*
 * Wires UnplannedOutageFragment's logo, button, title and description fields to views found by id
 * in the source view. Each view is required and cast to its declared type, so a missing id or a
 * wrong type throws while binding. unbind sets the four fields back to null and may be called only
 * once per binding.
 */
package com.garvotro.epg.ui.outage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class UnplannedOutageFragment_ViewBinding implements Unbinder {
  private UnplannedOutageFragment target;

  public UnplannedOutageFragment_ViewBinding(UnplannedOutageFragment target, View source) {
    this.target = target;

    // The field names do not match the ids. btnOutage is the view with id btnTapRetry, and the two
    // text fields come from txtViewErrorTitle and txtViewErrorDescription.
    target.imgLogo = Utils.castView(Utils.findRequiredView(source, R.id.img_garvotro_logo_unplanned, "field 'imgLogo'"), R.id.img_garvotro_logo_unplanned, "field 'imgLogo'", ImageView.class);
    target.btnOutage = Utils.castView(Utils.findRequiredView(source, R.id.btnTapRetry, "field 'btnOutage'"), R.id.btnTapRetry, "field 'btnOutage'", TextView.class);
    target.txtErrorType = Utils.castView(Utils.findRequiredView(source, R.id.txtViewErrorTitle, "field 'txtErrorType'"), R.id.txtViewErrorTitle, "field 'txtErrorType'", TextView.class);
    target.txtErrorDescription = Utils.castView(Utils.findRequiredView(source, R.id.txtViewErrorDescription, "field 'txtErrorDescription'"), R.id.txtViewErrorDescription, "field 'txtErrorDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    UnplannedOutageFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the fragment keeps no view references after unbinding.
    target.imgLogo = null;
    target.btnOutage = null;
    target.txtErrorType = null;
    target.txtErrorDescription = null;
  }
}
