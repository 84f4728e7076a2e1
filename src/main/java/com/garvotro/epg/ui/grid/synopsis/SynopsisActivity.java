/*
 * Shows the synopsis screen for one Event passed in the launching intent. onCreate reads the event
 * and a simulate-remote-recording flag from the intent, looks up the event's channel and fills a
 * custom toolbar title and subtitle. It then places a SynopsisFragment in R.id.layoutFrame and
 * wires a SynopsisPresenter between that fragment and the EPG and content-discovery services. The
 * fragment and presenter fields are also used by onActivityResult and onDestroy, which both check
 * them for null because onCreate stops early when no event arrives.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Keys;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.EventTimeUtil;

public class SynopsisActivity extends BaseFragmentActivity implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    /**
     * Intent key under which callers put the Serializable Event to show; onCreate casts it back to
     * Event.
     */
    public static final String EXTRA_EVENT = "extraEvent";
    private static final String TAG = SynopsisActivity.class.getName();
    private Event mEvent;
    private Channel mChannel;
    private SynopsisFragment fragment;
    private SynopsisContract.Presenter<SynopsisContract.View> presenter;
    @BindView(R.id.toolbar)
    Toolbar mToolBarView;
    @BindView(R.id.textViewTitle)
    TextView mActionCustomTitle;
    @BindView(R.id.textViewSubtitle)
    TextView mActionCustomSubtitle;
    @BindView(R.id.imgview_back)
    ImageView imgBack;
    private boolean simulateRemoteRecordingAction = false;
    @Override
    public int getLayout() {
        return R.layout.activity_synopsis;
    }
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returning the empty extras means view-model factories used by this activity receive no
        // default creation arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_DO_LOGIN is acted on. RESULT_CANCELED turns off simulated remote
        // recording, and RESULT_CODE_LOGIN_SUCCESS refreshes account details. Any other result code
        // under REQUEST_CODE_DO_LOGIN is ignored.
        if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN)
        {
            if (resultCode == Activity.RESULT_CANCELED)
            {
                if (getIntent() != null)
                {
                    // fragment is null when onCreate returned early for a missing event, so this
                    // check avoids a NullPointerException.
                    if (fragment != null)
                    {
                        fragment.setSimulateRemoteRecordingAction(false);
                    }
                }
            }
            else if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS)
            {
                // Ask the controller to refresh the account details
                EPGController.getInstance().requestAccountDetails();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Binding runs before the early return, so the four toolbar views are set before
        // setupActionBar reads them; the unbinder field is inherited from the base class.
        unbinder = ButterKnife.bind(this);

        mEvent = null;

        Intent intent = getIntent();

        if (intent != null)
        {
            mEvent = (Event)intent.getSerializableExtra(EXTRA_EVENT);

            // The SIMULATE_REMOTE_RECORDING extra defaults to false when absent and is passed to
            // the fragment before it is committed.
            simulateRemoteRecordingAction = intent.getBooleanExtra(Keys.SIMULATE_REMOTE_RECORDING, false);
        }

        // Without an event nothing else is set up: no toolbar text, no fragment and no presenter,
        // so those fields stay null.
        if (mEvent == null)
        {
            return;
        }

        // A failed channel lookup is swallowed and leaves mChannel null, and setupActionBar then
        // leaves the subtitle unset.
        try
        {
            mChannel = EPGData.getInstance().getChannel(mEvent.getChannelId());
        }
        catch (Exception ignored)
        {

        }
        setupActionBar();

        // The fragment must exist before initPresenter runs, because the presenter is built with
        // the fragment as its view.
        fragment = SynopsisFragment.newInstance(mEvent);
        fragment.setSimulateRemoteRecordingAction(simulateRemoteRecordingAction);
        // commit() schedules the replace rather than running it at once, so the fragment's views
        // may not exist yet when the presenter is attached below.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutFrame, fragment, null).commit();
        initPresenter();
        presenter.onAttach(fragment);
        fragment.setPresenter(presenter);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    public void onDestroy() {
        // presenter is null when onCreate returned early, hence the guard before detaching.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void showServiceUnavailable(OutageBody bodyResponse) {

    }

    @Override
    public void showServiceError(ErrorType errorType) {

    }
    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Guide - Synopsis view", null);
    }
    /**
     * Builds the presenter from the current fragment and the injected EPG and content-discovery
     * services, attaches it, and also stores it in the base class's mPresenter.
     */
    private void initPresenter() {
        presenter = new SynopsisPresenter<>(fragment, Inject.getEPGAPIService(), Inject.getContentDiscoveryAPI());
        presenter.onAttach(fragment);
        mPresenter = (BasePresenter) presenter;
    }
    /**
     * Hides the default toolbar title because the layout's own title and subtitle TextViews carry
     * the text, and makes the back image finish the activity. The subtitle is the formatted event
     * date-time followed by the channel's digital number, so a formatted time T on channel 7 gives
     * "T (CH. 7)".
     */
    private void setupActionBar() {
        setSupportActionBar(mToolBarView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        imgBack.setOnClickListener(view -> finish());
        mActionCustomTitle.setText(mEvent.getProgramTitle());
        if (mChannel != null) {
            String subTitleText = EventTimeUtil.formatEventSynopsisDateTime(mEvent, this).toString();
            subTitleText = subTitleText + " (CH. " + mChannel.getDigitalNumber() + ")";
            mActionCustomSubtitle.setText(subTitleText);
        }
    }
}
