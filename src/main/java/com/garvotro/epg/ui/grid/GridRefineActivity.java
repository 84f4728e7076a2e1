/*
 * Hosts the guide's refine list screen: the base list activity asks for a fragment and a title,
 * and this class supplies a GridRefineFragment and the refine title, sends the action bar home
 * item to back navigation, and calls m.a on both resume and pause.
 */
package com.garvotro.epg.ui.grid;

import android.content.Intent;
import android.view.MenuItem;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseItemListFragment;
import com.garvotro.epg.ui.base.BaseListFragmentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

public class GridRefineActivity extends BaseListFragmentActivity {

    @Override
    protected BaseItemListFragment<?> getFragmentInstance(Intent arguments) {
        // The intent arguments are not read; the fragment is always built with true.
        return GridRefineFragment.newInstance(true);
    }

    @Override
    protected CharSequence getFragmentTitle() {
        return getString(R.string.refine_title);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionbarHome:
                onBackPressed();
                return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onResume() {
        super.onResume();
        m.a(this);
        AnalyticsUtil.analytics(false, "Guide - Filter view", null);
    }

    @Override
    public void onPause() {
        m.a();
        super.onPause();
    }
}
