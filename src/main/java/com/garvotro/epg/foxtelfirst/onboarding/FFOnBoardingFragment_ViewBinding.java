/*
 * Connects the fragment's view fields and its join button to the inflated layout. The constructor
 * looks up each required view by id, casts it to its field type, and gives the primary button a
 * debouncing click listener that calls onJoinInGarvotroFirst. unbind clears the fields and the
 * listener, and it works only once.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFOnBoardingFragment_ViewBinding implements Unbinder {

    private FFOnBoardingFragment target;

    /**
     * Kept so that unbind can remove the click listener even after the target's joinButton field
     * has been cleared.
     */
    private View primaryButtonView;

    public FFOnBoardingFragment_ViewBinding(final FFOnBoardingFragment target, View source) {
        this.target = target;

        View view;
        // Lookup fails if the id is missing from the layout, and the description string names the
        // field in the resulting error.
        target.mTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_band_name, "field 'mTitleTv'"), R.id.tv_band_name,
                "field 'mTitleTv'", TextView.class);
        target.mDescriptionTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_band_description, "field 'mDescriptionTV'"),
                R.id.tv_band_description, "field 'mDescriptionTV'", TextView.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vpPager, "field 'mViewPager'"), R.id.vpPager,
                "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.primaryBtn, "field 'joinButton' and method 'onJoinInGarvotroFirst'");
        target.joinButton = Utils.castView(view, R.id.primaryBtn, "field 'joinButton'", Button.class);
        primaryButtonView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not run the join handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJoinInGarvotroFirst(v);
            }
        });
    }

    @Override
    public void unbind() {
        FFOnBoardingFragment target = this.target;
        // Clearing target before the fields makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mDescriptionTV = null;
        target.mViewPager = null;
        target.joinButton = null;

        this.primaryButtonView.setOnClickListener(null);
        this.primaryButtonView = null;
    }
}
