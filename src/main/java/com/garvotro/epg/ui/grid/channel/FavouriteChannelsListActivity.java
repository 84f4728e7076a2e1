/*
 * Hosts the favourite-channels screen. On create it sets the action bar title and places a new
 * FavouriteChannelsListFragment in the layoutFrame container. Each pause reports a lifecycle pause
 * to MobileCore, and each resume restarts MobileCore lifecycle tracking and logs a view event.
 */
package com.garvotro.epg.ui.grid.channel;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

public class FavouriteChannelsListActivity extends BaseFragmentActivity {
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return (R.layout.activity_favourite_channels_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getString(R.string.favourite_channels_title));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layoutFrame, FavouriteChannelsListFragment.newInstance(), null);
        transaction.commit();
    }

    @Override
    public void onPause() {
        // The pause is reported before the superclass pause runs, mirroring onResume, where start
        // is reported after it.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is handed to MobileCore before lifecycleStart so that tracking has a
        // context to start from.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false,"Guide - Favourite Channels view",null );
    }
}
