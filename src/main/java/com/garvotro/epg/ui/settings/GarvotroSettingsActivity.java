/*
 * A dialog-style activity that gives BaseDialogActivity its title string and a fresh
 * GarvotroSettingsFragment through two overrides.
 */
package com.garvotro.epg.ui.settings;

import android.support.v4.app.Fragment;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseDialogActivity;

public class GarvotroSettingsActivity extends BaseDialogActivity {

    @Override
    protected int getTitleId() {
        return R.string.slidingmenu_item_garvotro_settings;
    }

    @Override
    protected Fragment getFragmentInstance() {
        return new GarvotroSettingsFragment();
    }
}
