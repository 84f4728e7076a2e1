/*
 * Routes one click to one of six actions by an int kind and casts the Object target to the class
 * that action needs. Kind 0 works on TechAppointmentsAdapter directly and shows its cancel dialog.
 * Kinds 1 to 4 forward the click to static handlers on an alert dialog, a menu tile, a direct
 * debit fragment and a synopsis activity. Anything else goes to ContactUsFragment.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.app.Activity;
import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.MenuTileView;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.RemoveDirectDebitDialogFragment;
import com.garvotro.epg.ui.grid.synopsis.SynopsisActivity;
import com.garvotro.epg.ui.mfa.ContactUsFragment;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The target must be of the class its kind expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MenuActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0 expects the appointments adapter as target and shows its cancel dialog, as
                // a row's cancel button does.
                TechAppointmentsAdapter adapter = (TechAppointmentsAdapter) target;
                // Both dialog texts are resolved through this activity, so getMContext must return
                // a non-null activity by the time the click arrives.
                Activity context = adapter.getMContext();
                // The last argument is false here, while the reschedule path in
                // SettingsActionClickListener passes true together with the reschedule texts.
                adapter.showAlertDialog(context.getString(R.string.title_cancel_tech_appointment),
                        context.getString(R.string.title_cancel_tech_appointment_description), false);
                break;
            }

            case 1:
                BaseAppCompatActivity.dismissBackgroundRestrictionDialog((EPGAlertDialog) target, view);
                break;

            case 2:
                MenuTileView.dispatchItemClick((MenuTileView) target, view);
                break;

            case 3:
                RemoveDirectDebitDialogFragment.onPositiveButtonClick((RemoveDirectDebitDialogFragment) target, view);
                break;

            case 4:
                SynopsisActivity.handleBackClick((SynopsisActivity) target, view);
                break;

            default:
                ContactUsFragment.onGoBackButtonClick((ContactUsFragment) target, view);
                break;
        }
    }
}
