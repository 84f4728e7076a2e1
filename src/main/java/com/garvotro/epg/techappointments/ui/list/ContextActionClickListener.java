/*
 * Routes one View click to one of four handlers, chosen by the kind fixed at construction, and
 * casts the stored target to the type that handler needs. Kind 0 logs an analytics event and
 * dismisses an EPGAlertDialog. Kinds 1 and 2 pass the click to static handlers on a wifi modem
 * activity and on a help activity. Any other kind cancels through VerifyIdentityFragment.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.view.View;

import com.garvotro.epg.ui.buywifi.GarvotroWifiModemActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.helpandsupport.HelpNSupportActivity;
import com.garvotro.epg.ui.mfa.VerifyIdentityFragment;
import com.garvotro.epg.utils.AnalyticsUtil;

public final class ContextActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The target is typed as a context-menu listener, but each case casts it to a concrete class,
     * so a target that does not match its kind throws ClassCastException on click.
     */
    public final View.OnCreateContextMenuListener target;

    public ContextActionClickListener(final View.OnCreateContextMenuListener target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                AnalyticsUtil.buttonClickAnalytics("schedule-appointment-cancel-pop-up", "Tech Appointment view");
                ((EPGAlertDialog) target).dismiss();
                break;

            case 1:
                GarvotroWifiModemActivity.launchBroadbandBundle((GarvotroWifiModemActivity) target, view);
                break;

            case 2:
                HelpNSupportActivity.onCallClicked((HelpNSupportActivity) target, view);
                break;

            // Every kind other than 0, 1 and 2 ends up here, negative values included.
            default:
                VerifyIdentityFragment.onCancelClick((VerifyIdentityFragment) target, view);
                break;
        }
    }
}
