/*
 * Shows the detail screen for one channel: onCreate reads a channel id from the launching intent,
 * looks the channel up in the shared EPGData instance, and finishes at once if no channel is
 * found. When a channel exists it titles the action bar with the channel's name and number, adds a
 * ChannelFragment to the layout frame, and builds a ChannelPresenter around that fragment and the
 * injected EPG API service. The presenter is attached to the fragment, stored in the inherited
 * mPresenter field, and detached in onDestroy. onResume and onPause report lifecycle to
 * MobileCore, and onResume also logs an analytics view.
 */
package com.garvotro.epg.ui.grid.channel;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

/**
 * This activity creates a Detail View of a Channel's programs
 */
public class ChannelActivity extends BaseFragmentActivity
		implements PlannedOutageFragment.OnFragmentInteractionListener,
		UnplannedOutageFragment.OnFragmentInteractionListener{

// -------------------------------------------------------------------------------------------------
//	Constants
// -------------------------------------------------------------------------------------------------

    private static final String TAG = ChannelActivity.class.getName();


// -------------------------------------------------------------------------------------------------
//	Instance Variables
// -------------------------------------------------------------------------------------------------

	// The Channel Fragment to display
	private ChannelFragment mFragment;
	// The currently selected channel
	private Channel mChannel;
	// The channel ID to display
	private long mChannelId = 0L;

	/**
	 * Created in initPresenter only after a channel is found, so it stays null when onCreate
	 * finishes early; onDestroy checks for that.
	 */
	private ChannelContract.Presenter<ChannelContract.View> mChannelPresenter;


// -------------------------------------------------------------------------------------------------
//	Lifecycle Methods
// -------------------------------------------------------------------------------------------------

	@Override
	public int getLayout() {
		return R.layout.activity_main_001;
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Retrieve extra information from the intent that launched this activity
		if (getIntent() != null) {
			// A missing extra gives 0L, which goes to the lookup like any other id; the null check
			// below decides whether the screen shows.
			mChannelId = getIntent().getLongExtra(ChannelFragment.EXTRA_CHANNEL_ID, 0L);
		}
		
		// Try to find the channel
		mChannel = null;
		try {
			// Any exception from the lookup leaves mChannel null, which leads to the finish below.
			mChannel = EPGData.getInstance().getChannel(mChannelId);
		} catch (Exception e) {
			e.getMessage();

		}

		// If we don't have a channel to show then we shouldn't be here...finish
		if (mChannel == null) {
			// finish only schedules closing, so the return keeps the rest of onCreate from using a
			// null channel.
			finish();
			return;
		}

		// Configure the action bar
		setupActionBar(String.format("%s (CH. %s)", mChannel.getChannelName(), mChannel.getDigitalNumber()));
		
		// Set up the fragment for display
		mFragment = ChannelFragment.newInstance(mChannel);
		FragmentManager supportFrgmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = supportFrgmentManager.beginTransaction();
		// The fragment goes into the R.id.layoutFrame container of the layout returned by
		// getLayout.
		transaction.add(R.id.layoutFrame, mFragment);
		transaction.commit();
		// initPresenter must run after mFragment is created, because the presenter is built with
		// mFragment as its view.
		initPresenter();
		mChannelPresenter.onAttach(mFragment);
		mFragment.setPresenter(mChannelPresenter);


	}

	private void initPresenter() {

		EPGAPIService epgapiService = Inject.getEPGAPIService();
		// The presenter keeps mFragment as the view that receives search results and failures.
		mChannelPresenter = new ChannelPresenter<>(mFragment, epgapiService);
		mChannelPresenter.onAttach(mFragment);
		// Also held in the inherited mPresenter field, typed as BasePresenter.
		mPresenter= (BasePresenter) mChannelPresenter;
	}

	@Override
	public void onDestroy() {
		if (mChannelPresenter != null) {
			// Detaches only when onCreate got far enough to build the presenter.
			mChannelPresenter.onDetach();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pause is reported to MobileCore before the superclass call; onResume reports the start
		// after it.
		MobileCore.lifecyclePause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobileCore.setApplication(getApplication());
		// On every resume the application is handed to MobileCore before the lifecycle start is
		// reported.
		MobileCore.lifecycleStart(null);
		AnalyticsUtil.analytics(false, "Guide - Channel view", null);
	}


	/**
	 * The retry, outage and error callbacks are left empty, so they have no effect on this screen.
	 */
	@Override
	public void retryAction() {

	}

	@Override
	public void showServiceUnavailable(OutageBody outageBody) {

	}

	@Override
	public void showServiceError(ErrorType errorType) {

	}
}
