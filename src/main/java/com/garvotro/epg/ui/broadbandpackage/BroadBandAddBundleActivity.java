/*
 * Shows the broadband bundle screen only to signed-in users. onCreate binds views, sets the title,
 * and either builds the screen at once or starts the login activity for a result. onActivityResult
 * builds the screen on a successful login and otherwise backs out. setUpUi sends one group of
 * accounts to a restricted-content fragment and all others to a web page in the internal webview.
 * onResume and onPause bracket a MobileCore lifecycle session.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class BroadBandAddBundleActivity extends BaseAppCompatActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_broadband_add_bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        setupActionBar(getResources().getString(R.string.broad_band_title));
        if (Utility.isUserLoggedIn(this)) {
            setUpUi();
        } else {
            Intent login = new Intent(BroadBandAddBundleActivity.this, MyGarvotroLoginAuthActivity.class);
            startActivityForResult(login, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result reaching this activity takes this path; a
        // cancel or failed login leaves the screen through onBackPressed.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            setUpUi();
        } else {
            onBackPressed();
        }
    }

    private void setUpUi() {
        if (Utility.isTelstraOrPlayUser(this)) {
            // A null or empty customer type gives 0 and "2" gives 2; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            int accountType = StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType()) ? 0 : Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());
            showContentRestrictedFragment(4, getResources().getString(R.string.content_restricted_generic_error), accountType);
        } else {
            AnalyticsUtil.analytics(false, "Broadband - No Package view", null);
            openUrlInInternalWebview(getResources().getString(R.string.broad_band_title), Urls.NEW_BROADBAND_EXPLORE_BUNDLE_LINK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set on every resume, before the lifecycle session starts.
        MobileCore.setApplication(getApplication());
        HashMap<String, String> map = new HashMap<>();
        map.put("category.android.resume", "BroadBandActivity");
        MobileCore.lifecycleStart(map);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
}
