/*
 * Turns one view click into a call on either the broadband usage screen or the onboarding screen,
 * with label and data passed through unchanged.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.view.View;

import com.garvotro.epg.model.broadbandpackage.speed.NbnSpeedCTA;
import com.garvotro.epg.model.onboarding.OnboardingScreens;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.onboarding.OnBoardingActivity;

/**
 * Routes a click to one of two activity handlers, chosen by the {@code kind} field.
 */
public final class ClickActionRouter implements View.OnClickListener {
    public final int kind;
    public final BaseAPIAppCompatActivity activity;
    public final String label;
    public final Object data;

    public ClickActionRouter(final BaseAPIAppCompatActivity activity, final String label, final Object data, final int kind) {
        this.kind = kind; this.activity = activity; this.label = label; this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            // Kind 0 asks BroadBandUsageActivity for a click listener built from the label and
            // NbnSpeedCTA, then runs it right away with this click's view.
            case 0: ((BroadBandUsageActivity) activity).clickActionRouter(label, (NbnSpeedCTA) data).onClick(view); break;
            // Every kind other than 0 lands here, so activity must be an OnBoardingActivity and
            // data an OnboardingScreens, or the casts throw.
            default: OnBoardingActivity.dispatchSecondaryClick((OnBoardingActivity) activity, label, (OnboardingScreens) data, view); break;
        }
    }
}
