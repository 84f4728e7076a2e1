package com.garvotro.epg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.EPGData;
import com.zallevo.utils.Logger;
import com.zallevo.utils.ScreenUtil;

/**
 * Entry activity. It picks tablet or phone mode, clears stale EPG data, starts the matching splash
 * screen and begins loading the guide. Then it finishes, so it stays off the back stack.
 */
public class StartupActivity extends Activity {
    /**************************************************************************************************
     * ACTIVITY LIFECYCLE
     **************************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.setApplicationTag("GarvotroEPG");

        // initialize the screen utils
        ScreenUtil.initialize(this);

        // determine whether to load tablet or mobile layout
        final boolean isTablet = isTablet();

        // clears any stale information
        EPGData.getInstance().setEpgData(null);

        // load another activity
        final Intent intent;
        if (isTablet) {
            intent = new Intent(this, TabSplashActivity.class);
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        // The controller must be initialised before getInstance() is used for loadEpg below.
        EPGController.initController(getApplicationContext(), isTablet);
        startActivity(intent);
        // fetch data from server
        EPGController.getInstance().loadEpg(true);
        finish();
    }

    /**
     * Tablet mode needs a large or xlarge screen that is at least 600 by 1024 when held in
     * portrait. In landscape the two limits swap. For example, a landscape screen of 1280 by 800
     * passes (1280 ≥ 1024, 800 ≥ 600), while 1024 by 552 fails.
     */
    private boolean isTablet() {
        // don't allow tablet mode if the screen isn't large or xlarge
        boolean isTablet = ScreenUtil.isLargeScreen() || ScreenUtil.isXLargeScreen();
        // don't allow tablet mode if it can't be held in a portrait orientation
        if (isTablet) {
            final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            final int reqPortraitTabletWidth = 600;
            final int reqPortraitTabletHeight = 1024;
            final int reqW, reqH;
            if (isLandscape) {
                reqW = reqPortraitTabletHeight;
                reqH = reqPortraitTabletWidth;
            } else {
                reqW = reqPortraitTabletWidth;
                reqH = reqPortraitTabletHeight;
            }
            isTablet = (ScreenUtil.getScreenWidth() >= reqW && ScreenUtil.getScreenHeight() >= reqH);
        }
        return isTablet;
    }
}
