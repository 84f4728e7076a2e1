/*
 * Shows the card type help screen from its layout. The screen closes on onClick, which takes a
 * View so a click handler can call it. On resume it starts the MobileCore lifecycle with no
 * context data and logs the card type help page view. On pause it pauses that lifecycle before the
 * base class pauses.
 */
package com.garvotro.epg.ui.directdebit;

import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

public class CardTypeInfoTranslucentActivity extends BaseAppCompatActivity {

    public void onClick(View v) {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.cardtype_info_layout;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Billing - Card Type Help view", null);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
}
