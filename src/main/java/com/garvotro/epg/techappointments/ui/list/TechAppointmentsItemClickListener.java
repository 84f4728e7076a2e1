/*
 * Sends a click to one of four static handlers selected by kind and passes two stored objects,
 * each cast to what that handler expects. Kinds 0 and 1 pair an activity with an EPGAlertDialog.
 * Kind 2 pairs a purchase history adapter with a pay-per-view title. Any other kind pairs a
 * package list adapter with one of its view holders.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.view.View;

import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.store.purchasehistory.MEPurchaseHistoryAdapter;
import com.garvotro.epg.ui.tvpacks.TVPackageListAdapter;

public final class TechAppointmentsItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public TechAppointmentsItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds kind 1 directly and stores the activity first and the dialog second, the reverse of
     * the argument order, which is what the casts in case 1 expect.
     */
    public TechAppointmentsItemClickListener(final EPGAlertDialog epgAlertDialog, final RescheduleActivity activity) {
        this.kind = 1;
        this.first = activity;
        this.second = epgAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TechAppointmentsActivity.onMessageUsClicked((TechAppointmentsActivity) first, (EPGAlertDialog) second, view);
                break;

            case 1:
                // This handler takes the dialog before the activity, so the arguments are swapped
                // relative to the fields.
                RescheduleActivity.onContactUsClicked((EPGAlertDialog) second, (RescheduleActivity) first, view);
                break;

            case 2:
                MEPurchaseHistoryAdapter.dispatchItemClick((MEPurchaseHistoryAdapter) first, (PayPerViewTitles) second, view);
                break;

            // Every kind above 2 or below 0 reaches this case, so the first object must be a
            // TVPackageListAdapter and the second one of its holders.
            default:
                TVPackageListAdapter.handleItemClick((TVPackageListAdapter) first, (TVPackageListAdapter.PackageViewHolder) second, view);
                break;
        }
    }
}
