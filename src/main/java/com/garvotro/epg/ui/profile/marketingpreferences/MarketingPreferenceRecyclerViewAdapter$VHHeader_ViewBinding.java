/*
 * Connects a header holder's title field to the txtViewHeader TextView in its row view, and clears
 * that field again on unbind. findRequiredView fails when the view is missing, and castView fails
 * when it is not a TextView.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class MarketingPreferenceRecyclerViewAdapter$VHHeader_ViewBinding implements Unbinder {
  private MarketingPreferenceRecyclerViewAdapter.VHHeader target;

  public MarketingPreferenceRecyclerViewAdapter$VHHeader_ViewBinding(MarketingPreferenceRecyclerViewAdapter.VHHeader target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtViewHeader, "field 'txtTitle'"), R.id.txtViewHeader, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketingPreferenceRecyclerViewAdapter.VHHeader target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
