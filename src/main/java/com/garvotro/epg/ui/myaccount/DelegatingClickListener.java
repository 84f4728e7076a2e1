/*
 * Routes one View.OnClickListener implementation to one of two click handlers through an integer
 * mode fixed at construction. The casts in onClick assume that target and dialog have the concrete
 * types that mode implies.
 */
package com.garvotro.epg.ui.myaccount;

import android.app.Dialog;
import android.view.View;

import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yellowmessenger.ymchat.YellowBotWebviewFragment;

/**
 * One listener class serves two click sites. mode picks which handler receives target,
 * dialog and the clicked view.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Dialog dialog;

    public DelegatingClickListener(Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 needs a MyAccountActivity target with an EPGAlertDialog.
        switch (this.mode) {
            case 0:
                ((MyAccountActivity) this.target).confirmLogout((EPGAlertDialog) this.dialog, view);
                break;
            // Every mode other than 0 lands here, so target must be a YellowBotWebviewFragment and
            // dialog a BottomSheetDialog, or the casts throw ClassCastException.
            default:
                YellowBotWebviewFragment.k((YellowBotWebviewFragment) this.target, (BottomSheetDialog) this.dialog, view);
                break;
        }
    }
}
