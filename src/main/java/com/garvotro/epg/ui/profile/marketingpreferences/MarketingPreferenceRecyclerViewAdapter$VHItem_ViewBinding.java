/*
 * Connects an item holder's label and checkbox fields to the txtViewSection and chkBoxSection
 * views in its row, and clears both fields on unbind. Each lookup fails when the view is missing
 * or has the wrong type.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class MarketingPreferenceRecyclerViewAdapter$VHItem_ViewBinding implements Unbinder {
  private MarketingPreferenceRecyclerViewAdapter.VHItem target;

  public MarketingPreferenceRecyclerViewAdapter$VHItem_ViewBinding(MarketingPreferenceRecyclerViewAdapter.VHItem target,
      View source) {
    this.target = target;

    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtViewSection, "field 'txtName'"), R.id.txtViewSection, "field 'txtName'", TextView.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.chkBoxSection, "field 'checkBox'"), R.id.chkBoxSection, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MarketingPreferenceRecyclerViewAdapter.VHItem target = this.target;
    // The target is cleared on the first unbind, so a repeated unbind throws IllegalStateException
    // rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.checkBox = null;
  }
}
