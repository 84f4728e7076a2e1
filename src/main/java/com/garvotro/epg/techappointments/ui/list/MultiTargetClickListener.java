/*
 * Forwards a click to the guide's toolbar filter handler when the kind is 3. Any other kind makes
 * the click do nothing.
 */
package com.garvotro.epg.techappointments.ui.list;

import android.view.View;

import com.garvotro.epg.ui.grid.TvGuideActivity;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * When the kind is 3 the target must be a TvGuideActivity, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public MultiTargetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 3 has a caller left: the guide toolbar's filter button.
        switch (kind) {
            case 3:
                TvGuideActivity.openFilterFromToolbar((TvGuideActivity) target, view);
                break;
        }
    }
}
