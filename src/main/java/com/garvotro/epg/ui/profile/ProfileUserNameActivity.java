/*
 * Displays one read-only value: onCreate sets the action bar title, copies the Extras.USERNAME
 * string extra into the value TextView when it is non-empty, and records a view analytics event,
 * while onResume and onPause bracket the screen's visible time with MobileCore lifecycle start and
 * pause calls.
 */
package com.garvotro.epg.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

/**
 * Shows the profile username passed in by the caller under the Extras.USERNAME extra.
 */
public class ProfileUserNameActivity extends BaseAppCompatActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_profile_username;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.username_txt_title));
        TextView mTxtCurrentUserNameValue = findViewById(R.id.txt_current_user_name_value);
        // A null or empty extra leaves the TextView with whatever text the layout gives it.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(Extras.USERNAME))){
            mTxtCurrentUserNameValue.setText(getIntent().getStringExtra(Extras.USERNAME));
        }
        AnalyticsUtil.analytics(false, "Profile - Username view", null);
    }

    @Override
    public void onResume() {
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
}
