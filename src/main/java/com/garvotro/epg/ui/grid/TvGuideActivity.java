/*
 * Hosts the TV guide grid. onCreate starts or reuses the EPG load and builds a GridViewFragment
 * either at once or after the event bus reports ProgressStatus.DONE. Once the grid exists,
 * handleExternalEvents reads the launching intent for a home CTA, a deep link or a reminder and
 * may fetch event details to open SynopsisActivity. The activity and its power popover are
 * registered on EPGEventBus in onResume and unregistered in onPause. Activity results from reload,
 * login and step-up decide whether the grid is rebuilt or the EPG reloaded.
 */
package com.garvotro.epg.ui.grid;

import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Keys;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.UserAuthenticationRequiredEvent;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.EventDetail;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.customview.CoachMarkPopover;
import com.garvotro.epg.ui.customview.GridPowerPopover;
import com.garvotro.epg.ui.grid.synopsis.SynopsisActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.search.SearchActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.RxUtil;

import java.util.List;

import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TvGuideActivity extends BaseAPIAppCompatActivity implements GridViewFragment.OnTVGuideInteractionListener,
        TVGuideContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    private static final String TAG = "TvGuideActivity";
    /**
     * Set in onCreate to the newest instance; get() hands it to callers outside the activity.
     */
    private static TvGuideActivity _instance;
    public static final String CTA_TV_GUIDE_FILTER = "cta_tv_guide_filter";
    private ImageView filter;
    private LinearLayout mLayoutLoading;
    private GridPowerPopover mGridPowerPopover;
    private TVGuideContract.Presenter presenter;
    private boolean callFromHmeCTA;
    /**
     * Set to true once a data URI is read and never set back to false in this class, so back
     * presses keep going through navigateUp for the rest of the activity's life.
     */
    private boolean mStartedFromDeepLink = false;
    private String deepLinkProgramId = null;
    private boolean appStartFromReminderNotification;
    /**
     * Created in onCreate before initEPG, which passes it to each GridPowerPopover; disposed in
     * onDestroy.
     */
    private CompositeDisposable disposable;

    public static TvGuideActivity get() {
        return _instance;
    }

    @Override
    public void showCoachMarks() {
        // The stored flag is cleared before the popover is built, so coach marks appear only while
        // the preference still says to show them.
        if (SampleAppStorage.getInstance(this).showMark()) {
            SampleAppStorage.getInstance(this).setShowMark(false);
            new CoachMarkPopover(this, this);
        }
    }

    public void closePopOver() {
        // Relies on initEPG having set mGridPowerPopover, which onCreate does before onPause can
        // call this.
        mGridPowerPopover.close();
    }

    private String getEventIdFormDeepLink(Intent intent) {
        // Returns the last path segment; for example a path /program/123 gives "123". A URI with
        // no path segments throws at params.get(0); the catch then returns null and leaves
        // mStartedFromDeepLink unchanged. An intent without a data URI also returns null.
        try {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    List<String> params = uri.getPathSegments();
                    String param = uri.getLastPathSegment();
                    String type = params.get(0).toString();
                    mStartedFromDeepLink = true;
                    return uri.getLastPathSegment();
                }
            }

        } catch (Exception ex) {

        }
        return null;

    }

    private void handleDeepLinkIntent(Intent intent) {
        deepLinkProgramId = getEventIdFormDeepLink(intent);

        // mStartedFromDeepLink can still be true from an earlier intent, so the non-null id is
        // what shows that this intent carries a link.
        if (mStartedFromDeepLink && deepLinkProgramId != null) {
            // Stored under EXTRA_PROGRAM_ID so the lookup below takes the program-id path.
            intent.putExtra(Extras.EXTRA_PROGRAM_ID, deepLinkProgramId);
            openProgramViewForEventOrPgramId(intent);
        }
    }


    /**
     * Fetches event details by program id or event id and opens the synopsis for the first result.
     * When EXTRA_PROGRAM_ID is present, EXTRA_EVENT_ID is ignored. If both ids are empty, the
     * not-found toast shows and no request is made.
     */
    public void openProgramViewForEventOrPgramId(Intent intent) {
        try {
            // Read before the finally clears the extras, so the callback still gets the value
            // after the request completes.
            boolean isRemoteRecord = intent.getBooleanExtra(Keys.SIMULATE_REMOTE_RECORDING, false);
            boolean progrmOrEventId = intent.hasExtra(Extras.EXTRA_PROGRAM_ID);
            String programId = null;
            String eventId = null;
            if (progrmOrEventId) {
                programId = intent.getStringExtra(Extras.EXTRA_PROGRAM_ID);
            } else {
                eventId = intent.getStringExtra(Extras.EXTRA_EVENT_ID);
            }
            // The bouquet ids are read before the empty-id check, so a NoDataException ends in the
            // not-found toast even when both ids are empty.
            int bouquet = EPGData.getInstance().getDefaultBouquetId();
            int subBouquet = EPGData.getInstance().getDefaultSubBouquetId();
            if (TextUtils.isEmpty(programId) && TextUtils.isEmpty(eventId)) {
                handleProgramNotFoundOrExpiredError();
                return;
            }

            // eventId can only be non-empty when EXTRA_PROGRAM_ID was absent, so this picks the
            // event-id request only in that case.
            Call<ListOfEventDetailsWrapper> obs = (!TextUtils.isEmpty(eventId)) ? Inject.getEPGAPIService().getProgramEventDetailsByEventId(eventId, bouquet, subBouquet) :
                    Inject.getEPGAPIService().getProgramEventDetailsByProgramId(programId, bouquet, subBouquet);
            // enqueue returns at once, so the finally below clears the extras before either
            // callback runs. A failure, an unsuccessful response and an empty result all show the
            // same not-found toast.
            obs.enqueue(new Callback<ListOfEventDetailsWrapper>() {
                @Override
                public void onFailure(Call<ListOfEventDetailsWrapper> call, Throwable t) {
                    TvGuideActivity.showProgramNotFound(TvGuideActivity.this);
                }

                @Override
                public void onResponse(Call<ListOfEventDetailsWrapper> call, Response<ListOfEventDetailsWrapper> response) {
                    if (response.isSuccessful()) {
                        List<EventDetail> eventDetails = response.body().getResult().getEventDetailList(true);
                        if (!eventDetails.isEmpty()) {
                            // Only the first detail is opened; any others in the list are ignored.
                            EventDetail event = eventDetails.get(0);
                            showSynopsisFromDetail(TvGuideActivity.this,event, isRemoteRecord);
                        } else {
                            handleProgramNotFoundOrExpiredError();
                        }
                    } else {
                        handleProgramNotFoundOrExpiredError();

                    }
                }
            });

        } catch (EPGData.NoDataException e) {
            handleProgramNotFoundOrExpiredError();
        } finally {
            // Clears getIntent(), not the argument; in every call shown here the two are the same
            // object, so later handlers see no extras. It runs on every path, including the early
            // return and a thrown NoDataException.
            getIntent().replaceExtras(new Bundle());
        }
    }

    /**
     * All three handlers receive the activity's own intent, and any of them may clear its extras.
     * After a home CTA opens a program, the reminder check finds no reminder flag and does
     * nothing. The deep link reads the data URI, not the extras, so it is still handled.
     */
    private void handleExternalEvents(Intent intent) {

        handleHomeCTAActions(intent);
        handleDeepLinkIntent(intent);
        handleProgramReminderNotification(intent);
    }

    private void handleHomeCTAActions(Intent intent) {
        // The filter screen opens only when the extra equals cta_tv_guide_filter ignoring case.
        // Any other CTA, including one with no filter extra, tries to open a program.
        callFromHmeCTA = intent.getBooleanExtra(Extras.EXTRA_CALL_FROM_HME_CTA_ACTION, false);
        if (callFromHmeCTA && intent.getStringExtra(TvGuideActivity.CTA_TV_GUIDE_FILTER) != null
                && intent.getStringExtra(TvGuideActivity.CTA_TV_GUIDE_FILTER).equalsIgnoreCase(TvGuideActivity.CTA_TV_GUIDE_FILTER)) {
            Intent launchIntent = new Intent(this, ChannelFilterActivity.class);
            startActivity(launchIntent);
        } else if (callFromHmeCTA) {
            openProgramViewForEventOrPgramId(intent);
        }


    }

    private void handleProgramReminderNotification(Intent intent) {

        // The extra is re-read on every intent, so a later intent without it turns off the
        // reminder back behaviour.
        appStartFromReminderNotification = intent.getBooleanExtra(Keys.KEY_START_FROM_REMINDER_NOTIFICATION, false);

        // EXTRA_EVENT_ID must be present. If EXTRA_PROGRAM_ID is also present, the program-id
        // request wins.
        if (appStartFromReminderNotification && intent.hasExtra(Extras.EXTRA_EVENT_ID)) {
            openProgramViewForEventOrPgramId(intent);
        }
    }

    private void handleProgramNotFoundOrExpiredError() {
        Toast.makeText(this, R.string.share_program_not_found, Toast.LENGTH_SHORT).show();
    }

    private void handleBackPressedForNotifications() {
        // navigateUp runs before super.onBackPressed, which onBackPressed calls right after this
        // method.
        if (mStartedFromDeepLink || appStartFromReminderNotification) {
            navigateUp();
        }
    }

    private void initEPG() {
        // The spinner stays visible until this method builds the grid or onProgressStatusChanged
        // hides it after the load.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }

        EPGController controller = EPGController.getInstance();

        // A fresh load runs when there is no controller, when it isn't initialized, or when
        // EpgReloadHelper asks for a reload. In that case setUpUi and handleExternalEvents wait
        // for ProgressStatus.DONE.
        if (controller == null || !controller.isInitialized() || EpgReloadHelper.shouldReloadEpg(this)) {
            EPGController.initController(getApplicationContext());
            controller = EPGController.getInstance();
            controller.loadEpg();
        } else {

            mLayoutLoading.setVisibility(View.GONE);

            setUpUi();
            handleExternalEvents(getIntent());
        }
        // A new popover is built on every call. When the activity is already resumed, as after a
        // retry or an activity result, onResume won't register it, so the bus registration moves
        // from the old popover to the new one here. During onCreate the state is below RESUMED,
        // and onResume registers it later.
        GridPowerPopover oldPopover = mGridPowerPopover;
        mGridPowerPopover = new GridPowerPopover(this, this, disposable);
        if (oldPopover != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            EPGEventBus.unregister(oldPopover);
            EPGEventBus.register(mGridPowerPopover);
        }
    }

    public static void openSearchFromToolbar(TvGuideActivity activity, View view) {
        activity.searchFromToolbar(view);
    }

    public static void openFilterFromToolbar(TvGuideActivity activity, View view) {
        activity.filterFromToolbar(view);
    }

    public static void showProgramNotFound(TvGuideActivity activity) {
        activity.handleProgramNotFoundOrExpiredError();
    }

    private void filterFromToolbar(View v) {
        AnalyticsUtil.analytics(true, "guide.landing.page.filter", null);
        startActivity(new Intent(this, ChannelFilterActivity.class));
    }

    private void searchFromToolbar(View v) {
        AnalyticsUtil.analytics(true, "guide.landing.view.search", null);
        startActivity(new Intent(this, SearchActivity.class));
    }


    public static void showSynopsisFromDetail(TvGuideActivity activity, EventDetail event, boolean isRemoteRecord) {
        activity.showSynopsisView(event, isRemoteRecord);
    }

    private void showSynopsisView(EPGEvent event, boolean isRemoteRecord) {
        Intent intent = new Intent(this, SynopsisActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Keys.SIMULATE_REMOTE_RECORDING, isRemoteRecord);
        intent.putExtra(SynopsisActivity.EXTRA_EVENT, event);
        startActivity(intent);
    }

    private void setUpUi() {
        // The fragment gets the current intent's extras. commitNow applies the replacement
        // immediately instead of queueing it.
        GridViewFragment fragment = GridViewFragment.newInstance(0, getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }

    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView mTextView = findViewById(R.id.toolbar_title);
        mTextView.setText(getResources().getString(R.string.tab_title1));
        filter = findViewById(R.id.btn_filter);
        // The lambdas go through the static helpers, which call the private filter and search
        // methods.
        filter.setOnClickListener(view -> openFilterFromToolbar(this, view));
        ImageView epgSearch = findViewById(R.id.btn_epg_search);
        epgSearch.setOnClickListener(view -> openSearchFromToolbar(this, view));
    }

    private void updateFilterView() {
        if (null != filter) {
            int res = R.drawable.ic_filter_default;
            String desc = getString(R.string.actionbar_menu_filter);
            // Icon and content description change together, so screen readers report the same
            // filter state that is shown.
            if (SampleAppStorage.getInstance(this).isFiltered()) {
                res = R.drawable.ic_filter_selected;
                desc = getString(R.string.actionbar_menu_filter_selected);
            }
            filter.setImageDrawable(ContextCompat.getDrawable(this, res));
            filter.setContentDescription(desc);
        }
    }

    @Override
    public void retryAction() {
        // Repeats the whole load-or-build path, including creating a new popover.
        initEPG();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_guide_main;
    }

    @Override
    public void initPresenter() {

        EPGAPIService epgApiService = Inject.getEPGAPIService();
        this.presenter = new TVGuidePresenter<>(this, epgApiService);
        this.presenter.onAttach(this);
        // The same presenter is kept as mPresenter for the base class, and onDestroy detaches it.
        this.mPresenter = (BasePresenter) this.presenter;
    }

    @Override
    public boolean showGlobalToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposable = new CompositeDisposable();
        // Assigned before initEPG, so get() returns this activity while the grid is being built.
        _instance = this;
        mLayoutLoading = findViewById(R.id.layoutLoading);
        RecordHelper.fillMapFromCache(this.getApplicationContext());

        initEPG();
        // Runs after initEPG, so the toolbar is set up whichever initEPG path ran;
        // updateFilterView in onResume then finds the filter button.
        setupActionBar();
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            // presenter is null only if initPresenter never ran.
            presenter.onDetach();
        }
        // Disposes the container shared with every popover built by initEPG.
        RxUtil.unsubscribe(disposable);
        super.onDestroy();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so getIntent() in openProgramViewForEventOrPgramId and setUpUi
        // refers to this new intent.
        setIntent(intent);
        handleExternalEvents(intent);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // REQUEST_CODE_EPG_RELOAD rebuilds the grid only on RESULT_SUCCEED.
        // RESULT_CODE_LOGIN_SUCCESS reloads for any other request code, including 8001, because
        // it is checked first. Requests 8001 (session expiry) and STEP_UP_ACTIVITY_REQUEST_CODE
        // otherwise reload only on STEP_UP_ACTIVITY_RESULT_CODE, a successful sign-in.
        if (requestCode == EpgReloadActivity.REQUEST_CODE_EPG_RELOAD) {
            if (responseCode == EpgReloadActivity.RESULT_SUCCEED) {
                setUpUi();
            }
        } else if (responseCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            initEPG();
        } else if (requestCode == 8001 || requestCode == AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE) {
            if (responseCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
                initEPG();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // With the popover open, back only closes it; the activity stays and no notification
        // navigation happens.
        if (mGridPowerPopover != null && mGridPowerPopover.isVisible()) {
            closePopOver();
        } else {
            handleBackPressedForNotifications();
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistration mirrors the registration in onResume, so neither the activity nor the
        // popover gets bus events while paused.
        closePopOver();
        EPGEventBus.unregister(this);
        EPGEventBus.unregister(mGridPowerPopover);
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so a filter changed in ChannelFilterActivity shows on return.
        updateFilterView();
        EPGEventBus.register(this);
        EPGEventBus.register(mGridPowerPopover);
        // The application is set before lifecycleStart, and onPause pairs this with
        // lifecyclePause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Subscribe
    public void onStepUp(UserAuthenticationRequiredEvent.StepUp event) {
        // This request code is one that onActivityResult checks, so a successful step-up reloads
        // the EPG.
        showStepUpAuthentication(AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE);
    }

    @Subscribe
    public void onSessionExpire(UserAuthenticationRequiredEvent.SessionExpire event) {
        sessionTokenExpiredRequestLogin();
    }

    @Subscribe
    public void onShowErrorDialog(EpgReloadEvents.ShowErrorDialog event) {
        event.propagateEvent(this, true);
    }

    @Subscribe
    public void onProgressStatusChanged(EventDetailsEvents.ProgressStatus event) {
        // The isFinishing check stops fragment work after finish. External intents are handled
        // only after the grid exists, so they are never handled before the load completes.
        if (event == EventDetailsEvents.ProgressStatus.DONE && !isFinishing()) {
            setUpUi();
            mLayoutLoading.setVisibility(View.GONE);
            handleExternalEvents(getIntent());
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {


    }

}
