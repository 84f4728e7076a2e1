/*
 * Connects BroadBandActivity's view fields to the inflated layout and later disconnects them. The
 * constructor finds each view by id under a root view, casts it to the field's type and stores it
 * directly on the activity. This means the fields must be accessible from this class and every id
 * must exist in the layout. unbind forgets the activity and then sets each of those fields back to
 * null, which is what the activity's null checks detect after onDestroy. A binding can be unbound
 * only once.
 */
package com.garvotro.epg.ui.broadbandpackage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class BroadBandActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which marks the bindings as cleared.
     */
    private BroadBandActivity target;

    @UiThread
    public BroadBandActivity_ViewBinding(BroadBandActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // for the layout's views to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BroadBandActivity_ViewBinding(BroadBandActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the quoted field in the message. The exception aborts the constructor, leaving
        // later fields unset.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTotalPackageValue = Utils.findRequiredViewAsType(source, R.id.txt_broad_band_total_value, "field 'mTotalPackageValue'", TextView.class);
        target.mActualPackageValueUsed = Utils.findRequiredViewAsType(source, R.id.txt_actual_used_value, "field 'mActualPackageValueUsed'", TextView.class);
        target.mEndDateValue = Utils.findRequiredViewAsType(source, R.id.txt_date_info, "field 'mEndDateValue'", TextView.class);
        target.mLayoutUnlimitedPlan = Utils.findRequiredViewAsType(source, R.id.layout_unlimited_plan, "field 'mLayoutUnlimitedPlan'", RelativeLayout.class);
        target.mLayoutLimitedPlan = Utils.findRequiredViewAsType(source, R.id.layout_limited_plan, "field 'mLayoutLimitedPlan'", RelativeLayout.class);
        target.mChangeBroadbandBundle = Utils.findRequiredViewAsType(source, R.id.btn_use_im_to_upgrade, "field 'mChangeBroadbandBundle'", Button.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mTxtDaysRemaining = Utils.findRequiredViewAsType(source, R.id.txt_broad_band_days_remaining, "field 'mTxtDaysRemaining'", TextView.class);
        target.mLayoutForNoBroadBand = Utils.findRequiredViewAsType(source, R.id.layout_no_broad_band, "field 'mLayoutForNoBroadBand'", RelativeLayout.class);
        target.buttonFindOutmore = Utils.findRequiredViewAsType(source, R.id.button_find_out_more, "field 'buttonFindOutmore'", Button.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.broadbandScroll, "field 'mScrollView'", ScrollView.class);
        target.broadBandEmptyView = Utils.findRequiredViewAsType(source, R.id.broadband_empty_view, "field 'broadBandEmptyView'", LinearLayout.class);
        target.tv_tandc = Utils.findRequiredViewAsType(source, R.id.tv_tandc, "field 'tv_tandc'", TextView.class);
        target.tv_description3 = Utils.findRequiredViewAsType(source, R.id.tv_description3, "field 'tv_description3'", TextView.class);
        target.tv_description2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tv_description2'", TextView.class);
        target.tv_description1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tv_description1'", TextView.class);
        target.tv_extra_a_month = Utils.findRequiredViewAsType(source, R.id.tv_extra_a_month, "field 'tv_extra_a_month'", TextView.class);
        target.bb_price = Utils.findRequiredViewAsType(source, R.id.txtview_bb_price, "field 'bb_price'", TextView.class);
        target.bb_headline = Utils.findRequiredViewAsType(source, R.id.bb_headline, "field 'bb_headline'", TextView.class);
        target.bb_image = Utils.findRequiredViewAsType(source, R.id.bb_image, "field 'bb_image'", ImageView.class);
        target.bb_title = Utils.findRequiredViewAsType(source, R.id.bb_title, "field 'bb_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadBandActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above catches any later call.
        this.target = null;

        // Every field assigned in the constructor is nulled here. Adding a binding requires a
        // matching line in both places.
        target.mProgressBar = null;
        target.mTotalPackageValue = null;
        target.mActualPackageValueUsed = null;
        target.mEndDateValue = null;
        target.mLayoutUnlimitedPlan = null;
        target.mLayoutLimitedPlan = null;
        target.mChangeBroadbandBundle = null;
        target.mLayoutLoading = null;
        target.mTxtDaysRemaining = null;
        target.mLayoutForNoBroadBand = null;
        target.buttonFindOutmore = null;
        target.mTitleLayout = null;
        target.mScrollView = null;
        target.broadBandEmptyView = null;
        target.tv_tandc = null;
        target.tv_description3 = null;
        target.tv_description2 = null;
        target.tv_description1 = null;
        target.tv_extra_a_month = null;
        target.bb_price = null;
        target.bb_headline = null;
        target.bb_image = null;
        target.bb_title = null;
    }
}
