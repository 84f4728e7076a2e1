/*
 * Stores a modem section, the usage activity and a label. On each click it builds a new instance
 * of the listener nested inside BroadBandUsageActivity from those same three values and runs it,
 * so the click behaviour itself lives in that activity.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.view.View;

import com.garvotro.epg.model.broadbandpackage.speed.ModemSection;

/**
 * Forwards a modem section click, with its label and section, to BroadBandUsageActivity.
 */
public final class ModemSectionClickListener implements View.OnClickListener {
    public final BroadBandUsageActivity activity;
    public final String label;
    public final ModemSection section;
    public ModemSectionClickListener(final ModemSection section, final BroadBandUsageActivity activity, final String label) {
        this.activity = activity; this.label = label; this.section = section;
    }
    @Override
    public final void onClick(final View view) {
        new BroadBandUsageActivity.ModemSectionClickListener(section, activity, label).onClick(view);
    }
}
