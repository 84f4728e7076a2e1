package com.garvotro.epg.ui.directdebit;

import android.view.View;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

/**
 * Translucent help screen about card types. onClick takes a View so it can act as a click handler,
 * and it closes the screen.
 */
public class CardTypeInfoTranslucentActivity extends BaseAppCompatActivity {

    public void onClick(View v) {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.cardtype_info_layout;
    }

    @Override
    public a1.a_2 getDefaultViewModelCreationExtras() {
        return a1.a_2.a_3.b;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.h(getApplication());
        MobileCore.f(null);
        // The page view is recorded on every resume, not only the first show.
        AnalyticsUtil.analytics(false, "Billing - Card Type Help view", null);
    }

    @Override
    public void onPause() {
        MobileCore.e();
        super.onPause();
    }
}
