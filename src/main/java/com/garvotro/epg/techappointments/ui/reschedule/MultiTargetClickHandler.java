package com.garvotro.epg.techappointments.ui.reschedule;

import android.view.View;

import com.garvotro.epg.ui.grid.TvGuideActivity;

/**
 * One listener class serves several unrelated screens. The action picks both the handler and the
 * type that target is cast to.
 */
public final class MultiTargetClickHandler implements View.OnClickListener {

    // Routes the click to the target's handler chosen by action; target's type depends on action.
    @Override
    public final void onClick(View view) {
        // Only action 3 has a caller left: the guide toolbar's search button.
        switch (this.action) {
            case 3:
                TvGuideActivity.openSearchFromToolbar((TvGuideActivity) this.target, view);
                break;
        }
    }

    public final int action;
    /**
     * Must be a TvGuideActivity for action 3. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    public MultiTargetClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
