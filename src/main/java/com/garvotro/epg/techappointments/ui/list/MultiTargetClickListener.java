package com.garvotro.epg.techappointments.ui.list;

import android.view.View;

import com.garvotro.epg.ui.customview.banner.Ribbon;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.directdebit.SetUpDirectDebitBankActivity;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.home.HomeScreenTemplateFragment;
import com.yellowmessenger.ymchat.YellowBotWebviewFragment;

/**
 * kind fixes the type target must have; a mismatch only fails on click, with ClassCastException.
 * Constructor order is target, then kind.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiTargetClickListener(Object paramModel, int kind) {
        this.kind = kind;
        this.target = paramModel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TechAppointmentsActivity.onContactUsClicked((TechAppointmentsActivity) target, view);
                break;

            case 1:
                Ribbon.onBannerClicked((Ribbon) target, view);
                break;

            case 2:
                SetUpDirectDebitBankActivity.handleEditOptionClick((SetUpDirectDebitBankActivity) target, view);
                break;

            case 3:
                TvGuideActivity.openFilterFromToolbar((TvGuideActivity) target, view);
                break;

            case 4:
                // Kind 4 expects the dialog, not the fragment, as target.
                HomeScreenTemplateFragment.dismissDialogOnClick((EPGAlertDialog) target, view);
                break;

            // Kinds 5 and above, and negative kinds, land here.
            default:
                YellowBotWebviewFragment.handleViewClick((YellowBotWebviewFragment) target, view);
                break;
        }
    }
}
