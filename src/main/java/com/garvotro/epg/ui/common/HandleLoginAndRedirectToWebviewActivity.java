/*
 * Puts a web page behind login. On creation it sets the action bar title from the intent, then
 * either builds the page at once for a logged-in user or starts the login screen for a result.
 * Success runs that same setup, and any other result leaves the screen. Setup shows a
 * restricted-content fragment for users matched by the Utility account check, or else logs an
 * analytics view and opens the intent's URL in the internal web view.
 */
package com.garvotro.epg.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;

import org.apache.commons.lang3.StringUtils;


import java.util.HashMap;

public class HandleLoginAndRedirectToWebviewActivity extends BaseAppCompatActivity {

	private String mActionBarTitle;
	private String mUrlToLoad;

	private void setUpUi() {
		if (Utility.isTelstraOrPlayUser(this)){
			// customerType stays 0 when storage holds no value; otherwise the stored text must be
			// a base-10 integer or parseInt throws.
			int customerType=0;
			if (!StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())) {
				customerType = Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());
			}
			showContentRestrictedFragment(4, getResources().getString(R.string.content_restricted_generic_error), customerType);
		}else {
			AnalyticsUtil.analytics(false, "Broadband - No Package view", null);

			if (getIntent().getExtras() != null) {
				// The URL is read only here, and the title is read again; without extras both keep
				// their earlier values, so the title from onCreate still applies.
				mUrlToLoad = getIntent().getStringExtra("phone_broadband_url");
				mActionBarTitle = getIntent().getStringExtra("TITLE_WEBVIEW_ACTIVITY");
			}

			openUrlInInternalWebview(mActionBarTitle, mUrlToLoad);

		}
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_handle_login_redirect_webview;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than login success, cancellation included, closes the screen.
		if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
			setUpUi();
		} else {
			onBackPressed();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		unbinder = ButterKnife.bind(this);
		if (getIntent().getExtras() != null) {
			mActionBarTitle = getIntent().getStringExtra("TITLE_WEBVIEW_ACTIVITY");
		}

		setupActionBar(mActionBarTitle);

		if (Utility.isUserLoggedIn(this)) {
		setUpUi();
	} else {
		startActivityForResult(new Intent(this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
	}

	}

	@Override
	public void onPause() {
		MobileCore.lifecyclePause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		HashMap<String, String> contextData = new HashMap<>();

		contextData.put("category.android.resume", "BroadBandActivity");
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(contextData);
	}
}
