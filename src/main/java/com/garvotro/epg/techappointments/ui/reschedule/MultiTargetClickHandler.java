package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.customview.banner.Ribbon;
import com.garvotro.epg.ui.directdebit.SetUpDirectDebitCardActivity;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.multiroom.MultiRoomActivity;

/**
 * One listener class serves several unrelated screens. The action picks both the handler and the
 * type that target is cast to.
 */
public final class MultiTargetClickHandler implements View.OnClickListener {

    // Routes the click to the target's handler chosen by action; target's type depends on action.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RescheduleActivity.onSlot0Clicked((RescheduleActivity) this.target, view);
                break;
            case 1:
                Ribbon.onJoinTodayClicked((Ribbon) this.target, view);
                break;
            case 2:
                SetUpDirectDebitCardActivity.onEditOptionClicked((SetUpDirectDebitCardActivity) this.target, view);
                break;
            case 3:
                TvGuideActivity.openSearchFromToolbar((TvGuideActivity) this.target, view);
                break;
            default:
                MultiRoomActivity.onUpgradeClick((MultiRoomActivity) this.target, view);
                break;
        }
    }

    public final int action;
    /**
     * Must be a RescheduleActivity for 0, a Ribbon for 1, a SetUpDirectDebitCardActivity for 2, a
     * TvGuideActivity for 3 and a MultiRoomActivity otherwise. A mismatch throws
     * ClassCastException on click.
     */
    public final Object target;

    public MultiTargetClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
