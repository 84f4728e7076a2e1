/*
 * Connects MarketingPreferencesActivity's view fields to views found in its layout and wires the
 * Update button's click to btnUpdateMarketingPref. The one-argument constructor searches from the
 * window's decor view. unbind reverses every step and may run only once.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class MarketingPreferencesActivity_ViewBinding implements Unbinder {
    private MarketingPreferencesActivity target;

    /**
     * Holds the Update button so unbind can remove its click listener.
     */
    private View view7f0a0095;

    
    public MarketingPreferencesActivity_ViewBinding(final MarketingPreferencesActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    public MarketingPreferencesActivity_ViewBinding(final MarketingPreferencesActivity target, final View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a layout without btnUpdate fails at bind
        // time rather than later.
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'mBtnUpdate' and method 'btnUpdateMarketingPref'");
        target.mBtnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'mBtnUpdate'", Button.class);
        view7f0a0095 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap triggers the
        // update once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUpdateMarketingPref();
            }
        });
        target.mRecyclerViewMarkPref = Utils.castView(Utils.findRequiredView(source, R.id.recylerviewMarkPrefs, "field 'mRecyclerViewMarkPref'"), R.id.recylerviewMarkPrefs, "field 'mRecyclerViewMarkPref'", RecyclerView.class);
        target.mTxtViewFooter = Utils.castView(Utils.findRequiredView(source, R.id.txtMarketingPrefFooter, "field 'mTxtViewFooter'"), R.id.txtMarketingPrefFooter, "field 'mTxtViewFooter'", TextView.class);
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mScrollViewLayout = Utils.castView(Utils.findRequiredView(source, R.id.scrollViewLayout, "field 'mScrollViewLayout'"), R.id.scrollViewLayout, "field 'mScrollViewLayout'", ScrollView.class);
    }

    @Override
    public void unbind() {
        MarketingPreferencesActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBtnUpdate = null;
        target.mRecyclerViewMarkPref = null;
        target.mTxtViewFooter = null;
        target.mLayoutLoading = null;
        target.mScrollViewLayout = null;

        // Removing the listener lets the button no longer reference the activity.
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
    }
}
