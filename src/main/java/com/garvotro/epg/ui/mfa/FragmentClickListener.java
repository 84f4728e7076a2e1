/*
 * Routes one click to one of two fragment handlers, picked by an integer type fixed at
 * construction, so one listener class serves both screens.
 */
package com.garvotro.epg.ui.mfa;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yellowmessenger.ymchat.YellowBotWebviewFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public FragmentClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VerifyIdentityFragment.onResendOtpClick((VerifyIdentityFragment) this.fragment, view);
                return;
            // Every type other than 0 lands here, so the held fragment must then be a
            // YellowBotWebviewFragment or the cast throws ClassCastException.
            default:
                YellowBotWebviewFragment.j((YellowBotWebviewFragment) this.fragment, view);
                return;
        }
    }
}
