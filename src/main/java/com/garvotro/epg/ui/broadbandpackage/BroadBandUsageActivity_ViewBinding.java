/*
 * Binds ten views from a root view into the matching fields of the activity and clears them again
 * on unbind. Each lookup requires the view to exist with the given type, so a layout missing one
 * of these ids fails at bind time rather than later. After unbind the binding refuses a second
 * call.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class BroadBandUsageActivity_ViewBinding implements Unbinder {
  public BroadBandUsageActivity target;

  public BroadBandUsageActivity_ViewBinding(BroadBandUsageActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public BroadBandUsageActivity_ViewBinding(BroadBandUsageActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view is not the given type; the quoted
    // text names the field in that message.
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutLoading'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTotalPackageValue = Utils.findRequiredViewAsType(source, R.id.txt_broad_band_total_value, "field 'mTotalPackageValue'", TextView.class);
    target.mActualPackageValueUsed = Utils.findRequiredViewAsType(source, R.id.txt_actual_used_value, "field 'mActualPackageValueUsed'", TextView.class);
    target.mEndDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_info, "field 'mEndDateValue'", TextView.class);
    target.mLayoutUnlimitedPlan = Utils.findRequiredViewAsType(source, R.id.layout_unlimited_plan, "field 'mLayoutUnlimitedPlan'", RelativeLayout.class);
    target.mLayoutLimitedPlan = Utils.findRequiredViewAsType(source, R.id.layout_limited_plan, "field 'mLayoutLimitedPlan'", RelativeLayout.class);
    target.mChangeBroadbandBundle = Utils.findRequiredViewAsType(source, R.id.btn_use_im_to_upgrade, "field 'mChangeBroadbandBundle'", Button.class);
    target.mTxtDaysRemaining = Utils.findRequiredViewAsType(source, R.id.txt_broad_band_days_remaining, "field 'mTxtDaysRemaining'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BroadBandUsageActivity target = this.target;
    // A second unbind throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the bindings as cleared before the fields are nulled, so
    // the activity no longer keeps the views reachable.
    this.target = null;

    target.mLayoutLoading = null;
    target.mProgressBar = null;
    target.mTotalPackageValue = null;
    target.mActualPackageValueUsed = null;
    target.mEndDateValue = null;
    target.mLayoutUnlimitedPlan = null;
    target.mLayoutLimitedPlan = null;
    target.mChangeBroadbandBundle = null;
    target.mTxtDaysRemaining = null;
    target.mTitleLayout = null;
  }
}
