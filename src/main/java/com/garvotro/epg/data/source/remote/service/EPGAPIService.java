/*
 * Builds and sends requests to the EPG REST service through one Retrofit-generated EPGAPI, and
 * drives the start-up loading of EPG data into EPGData. Most public calls put query parameters
 * into a map, usually the current state id from EPGData plus bouquet and sub-bouquet ids, and
 * return the Retrofit Single or Call without subscribing, so the caller decides when the request
 * runs. initEpg holds the state: it loads either a single state EPG through loadEpgDataForState,
 * or account details followed by one initialise request per service instance, merges the results
 * into EPGData, then posts new-data and progress events on EPGEventBus. Subscriptions started
 * there go into one CompositeDisposable that resetInstance disposes before clearing the singleton,
 * so the next getInstance builds a fresh client.
 */
package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.content.Context;


import com.garvotro.core.exception.SessionExpiredException;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.UserAuthenticationRequiredEvent;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.api.EPGAPI;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.data.source.repository.sharedpref.SharedPreferencesRepository;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.AccountDetailsResponse;
import com.garvotro.epg.model.epg.ChannelCategory;
import com.garvotro.epg.model.epg.DateRangeAsString;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.model.epg.SearchEventsNew;
import com.garvotro.epg.model.epg.request.EPGServiceRequest;
import com.garvotro.epg.model.epg.request.EPGServiceResponse;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.Utility;

import config.AppConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * Singleton service building and dispatching requests to the EPG REST API.
 */
public class EPGAPIService {

    /**
     * Sent as the search limit by getEventsSearchForVisibleGrid.
     */
    public static final int REQUEST_LIMIT = 1234567;

    /**
     * Query parameter keys; each string is the exact name the server receives, so changing one
     * changes the request sent.
     */
    public static final String PARAM_STATE_ID = "stateId";
    public static final String PARAMS_BOUQUET_ID = "bouquetId";
    public static final String PARAMS_PROGRAM_IDS = "programIds";
    public static final String PARAMS_EVENT_IDS = "eventIds";
    public static final String PARAMS_SUBBOUQUET_ID = "subBouquetId";
    public static final String PARAMS_USERNAME = "username";
    public static final String PARAMS_STATE_CODE = "stateCode";
    public static final String PARAMS_SERIAL_NUMBER = "serialNumber";
    public static final String PARAMS_GARVOTRO_ACCOUNT_ID = "garvotroAccountId";
    public static final String PARAMS_SIMILAR_IDS= "similarIds";
    public static final String PARAMS_REGION_ID= "regionId";
    public static final String PARAMS_INCLUDE_NEIGHBOURING= "includeNeighbouring";

    private static final String TAG = "EPGAPIService";
    private RestAPIClient restAPIClient;
    private static EPGAPIService apiServiceInstance;
    private SharedPreferencesRepository sharedPreferencesRepository;
    private EPGAPI epgapi;
    /**
     * Collects the subscriptions started by initEpg, including its fallback loads, so
     * resetInstance can cancel them together.
     */
    private CompositeDisposable epgApiDisposable;
    /**
     * Application context taken in the constructor; used for the login check, stored account data,
     * the EPG data version and string resources.
     */
    private Context mContext;
    private Retrofit retrofit = null;
    /**
     * Last progress status posted by loadEpgDone; NOT_STARTED until the first successful load
     * replaces it with DONE.
     */
    private EventDetailsEvents.ProgressStatus mEpgProgressStatus = EventDetailsEvents.ProgressStatus.NOT_STARTED;
    /**
     * Last new-data event posted; its version is -1 until loadEpgDone builds one from the
     * incremented stored version.
     */
    private EventDetailsEvents.OnNewEpgData mOnNewEpgDataEvent = new EventDetailsEvents.OnNewEpgData(-1L);

    public static final int NUM_REQUESTS = 20;

    /**
     * Creates the instance on first use only; later calls return the same object and ignore their
     * argument, so the repository passed first is kept until resetInstance clears the field.
     */
    public static EPGAPIService getInstance(SharedPreferencesRepository sharedPreferencesRepository) {
        if (apiServiceInstance == null) {
            apiServiceInstance = new EPGAPIService(sharedPreferencesRepository);
        }
        return apiServiceInstance;
    }

    /**
     * Hands the caller's channels, date range and limit straight to dispatchEventsSearch; a null
     * limit leaves the request's limit unset.
     */
    public Single<PagedSearchResultsWrapper> getSearchEvents(List<Long> channelCodes,
                                                                 DateRangeAsString dateRange, Integer limit, int bouquetId, int subBouquetId) throws EPGData.NoDataException {
        return dispatchEventsSearch(channelCodes, dateRange, limit, bouquetId, subBouquetId);
    }

    /**
     * Computes a date window for one channel in the device's time zone. Page 0 starts now; page n
     * starts at midnight n days ahead (milliseconds are not cleared). The end is the start day
     * plus batchSize at 23:59, keeping the start's seconds. Example: pageNo 2, batchSize 1, today
     * the 10th at 14:30 gives a start of the 12th at 00:00:00 and an end of the 13th at 23:59.
     */
    public Single<PagedSearchResultsWrapper> getEventsSearchForVisibleGrid(final long channelId, final int pageNo,
                                                                 final int batchSize, int bouquetId, int subBouquetId) throws EPGData.NoDataException {
        Calendar startDate = Calendar.getInstance();
        if(pageNo > 0) {
            startDate.add(Calendar.DAY_OF_MONTH, (pageNo));
            startDate.set(Calendar.HOUR_OF_DAY, 0);
            startDate.set(Calendar.MINUTE, 0);
            startDate.set(Calendar.SECOND, 0);
            startDate.getTimeInMillis();
        }
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(startDate.getTime());
        // The day value can pass the end of the month; the default lenient Calendar rolls it
        // forward, so day 30 plus 3 in a 31-day month becomes the 2nd of the next month.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), (endDate.get(Calendar.DAY_OF_MONTH)+(batchSize)), 23, 59);


        // Both ends are formatted in UTC with a literal Z suffix, so a local midnight becomes a
        // different UTC clock time, e.g. local midnight at UTC+10 is sent as 14:00 of the previous
        // day.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateRangeAsString dateRanger = new DateRangeAsString();
        dateRanger.setStartDate(df.format(startDate.getTime()));
        dateRanger.setEndDate(df.format(endDate.getTime()));
        // The single channel becomes a one-element list, and REQUEST_LIMIT replaces a
        // caller-supplied limit.
        return dispatchEventsSearch(Collections.singletonList(channelId), dateRanger, REQUEST_LIMIT, bouquetId, subBouquetId);
    }

    /**
     * Builds the JSON search body. Unlike the map-based calls, a missing state in EPGData is not
     * caught here: the NoDataException reaches the caller, which is why both search methods
     * declare it. The start record and requested record count are fixed at 0, and the returned
     * Single sends the request only when subscribed.
     */
    private Single<PagedSearchResultsWrapper> dispatchEventsSearch(List<Long> channelCodes, DateRangeAsString dateRange, Integer limit,
                                                                       int bouquetId, int subBouquetId) throws EPGData.NoDataException {
        SearchEventsNew searchEvents = new SearchEventsNew();

        searchEvents.setBouquetId(bouquetId);

        searchEvents.setSubBouquetId(subBouquetId);

        searchEvents.setStateId(EPGData.getInstance().getState().getId());

        searchEvents.setDateRange(dateRange);

        searchEvents.setIsSeriesLinkStart(false);

        searchEvents.setInProgress(true);
        searchEvents.setStartRecordNbr(0);
        searchEvents.setNbrRecordsRequested(0);
        if (limit != null) {
            searchEvents.setLimit(limit);
        }
        searchEvents.setChannels(channelCodes);
        return epgapi.getEventsSearchForVisibleGrid(searchEvents);
    }

    @Deprecated
    private static String concatenateArgs(List<String> eventIdsList) {
        String eventPassedTogether = null;

        if (eventIdsList != null && eventIdsList.size() != 0) {
            StringBuilder eventIdBuilder = new StringBuilder();
            for (int eventCount = 0; eventCount < eventIdsList.size(); eventCount++) {
                eventIdBuilder.append(eventIdsList.get(eventCount));
                if (eventCount < eventIdsList.size() - 1) {
                    eventIdBuilder.append("|");
                }
            }
            eventPassedTogether = eventIdBuilder.toString();
        }
        return eventPassedTogether;
    }

    /**
     * Each id list is sent only if it joins to a non-empty string, so any of the three may be
     * absent from the request; state, bouquet and sub-bouquet are added every time except when
     * there is no state.
     */
    public Single<GetEventsResponseWrapper> getMoreTimes(List<String> eventIds, List<String> programIds, List<String> similarIds, int bouquetId, int subBouquetId) {
        HashMap<String, String> queryParams = new HashMap<>();
        try {
            queryParams.put(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
        } catch (EPGData.NoDataException e) {
            // The exception is absorbed, so the request goes out without a stateId instead of
            // failing.
            e.getMessage();
        }
        queryParams.put(PARAMS_BOUQUET_ID, Integer.toString(bouquetId));
        queryParams.put(PARAMS_SUBBOUQUET_ID, Integer.toString(subBouquetId));
        String similarIdsTogether = EPGAPIService.concatenateArgs(similarIds);
        if (!StringUtils.isEmpty(similarIdsTogether)) {
            queryParams.put(PARAMS_SIMILAR_IDS, similarIdsTogether);
        }

        String programIdsTogether = EPGAPIService.concatenateArgs(programIds);
        if (!StringUtils.isEmpty(programIdsTogether)) {
            queryParams.put(PARAMS_PROGRAM_IDS, programIdsTogether);
        }

        String eventIdsTogether = EPGAPIService.concatenateArgs(eventIds);
        if (!StringUtils.isEmpty(eventIdsTogether)) {
            queryParams.put(PARAMS_EVENT_IDS, eventIdsTogether);
        }

        return epgapi.getMoreTimes(queryParams);
    }


    /**
     * Looks up one event: its id goes in eventIds with the state, bouquet and sub-bouquet, the
     * state being left out when EPGData has none.
     */
    public Single<ListOfEventDetailsWrapper> getEventDetailsForSynopsisView(long eventId, int bouquetId, int subBouquetId) {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        try {
            queryParams.put(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
        } catch (EPGData.NoDataException e) {
            e.getMessage();
        }

        queryParams.put(PARAMS_EVENT_IDS, Long.toString(eventId));
        queryParams.put(PARAMS_BOUQUET_ID, Integer.toString(bouquetId));
        queryParams.put(PARAMS_SUBBOUQUET_ID, Integer.toString(subBouquetId));

        return epgapi.getEventDetailsForSynopsisView(queryParams);
    }

    /**
     * The series id goes to EPGAPI as its own argument, not in the map; the map carries only
     * state, bouquet and sub-bouquet.
     */
    public Single<ListOfEventDetailsWrapper> getAlternateEpisodes(long seriesId, int bouquetId, int subBouquetId) {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        try {
            queryParams.put(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
        } catch (EPGData.NoDataException e) {
            e.getMessage();
        }
        queryParams.put(PARAMS_BOUQUET_ID, Integer.toString(bouquetId));
        queryParams.put(PARAMS_SUBBOUQUET_ID, Integer.toString(subBouquetId));

        return epgapi.getAlternateEpisodes(seriesId, queryParams);
    }

    /**
     * Picks one of three loads: a logged-out user gets loadEpgDataForState with account 0 and an
     * empty state code, a PLAY customer gets the same with code "PLAY", and anyone else goes
     * through the account pipeline below. The method returns at once; results arrive later as
     * event-bus posts.
     */
    public void initEpg() {
        if (!Utility.isUserLoggedIn(mContext)) {
            AnalyticsUtil.analytics(true, "defaulted.to.sydney.epg", null);
            epgApiDisposable.add(loadEpgDataForState(0, ""));
        } else {
            int tempGarvotroAccountId = 0;

            String username = "";
            if (mContext != null) {
                // parseInt throws NumberFormatException if the stored account id is not a number;
                // nothing here catches it.
                tempGarvotroAccountId = Integer.parseInt(SampleAppStorage.getInstance(mContext).getGarvotroAccountId());
            }
            // The username stays empty when the repository has none; the request builders then
            // omit the username parameter.
            if (Inject.getSharedPrefRepo().getUserName() != null) {
                username = Inject.getSharedPrefRepo().getUserName();
            }

            // Customer type PLAY ("03") skips the account lookup and loads the state EPG with the
            // code "PLAY".
            if (SampleAppStorage.getInstance(mContext).getCustomerType().equalsIgnoreCase(com.garvotro.epg.constant.AppConfig.PLAY)) {
                epgApiDisposable.add(loadEpgDataForState(0, "PLAY"));
            } else {
                // Shared holders captured by the callbacks below: the map step writes the state
                // code that every per-instance initialise call reads, and each successful
                // initialise result is added to the pair data that consolidation later reads. Both
                // are new on each initEpg call.
                final AccountDetailsResponse.AccountDetails accountDetails = new AccountDetailsResponse.AccountDetails();
                final EPGData.EpgDeviceToChannelPairData epgDeviceToChannelPairData = new EPGData.EpgDeviceToChannelPairData();
                final String finalUsername = username;
                final int finalTempGarvotroAccountId = tempGarvotroAccountId;

                // Its list argument is not read: every element is the same shared holder, so it
                // consolidates that holder directly. A failure in consolidation or in adding the
                // category gives false, which reaches the consumer's error-dialog branch instead
                // of errorHandler.
                Function<List<EPGData.EpgDeviceToChannelPairData>, SingleSource<Boolean>> consolidateEpgResponsesFunction =
                        new Function<List<EPGData.EpgDeviceToChannelPairData>, SingleSource<Boolean>>() {
                            @Override
                            public SingleSource<Boolean> apply(List<EPGData.EpgDeviceToChannelPairData> epgRegionAndEpgDeliveryApiResponses) throws Exception {
                                boolean consolidated = false;
                                try {
                                    epgDeviceToChannelPairData.size();
                                    EPGData.getInstance().consolidateEPGData(epgDeviceToChannelPairData);
                                    addAllChannelCategory();
                                    consolidated = true;
                                    return Single.just(consolidated);
                                } catch (Exception e) {
                                    return Single.just(consolidated);
                                }
                            }
                        };

                // Using flat map processes every service instance known for the account
                Single<List<AccountDetailsResponse.ServiceInstance>> observableOfAccountServiceInstances =
                        getEPGAccountDetails(finalTempGarvotroAccountId, finalUsername)
                                .doOnSubscribe(EPGAPIService::trackEpgPreInitialisationOnInit)
                                .map(new Function<AccountDetailsResponse, List<AccountDetailsResponse.ServiceInstance>>() {
                                    @Override
                                    public List<AccountDetailsResponse.ServiceInstance> apply(final AccountDetailsResponse accountDetailsResponse) throws Exception {
                                        // Instances are taken only when the status is the string
                                        // "200"; any other status, or a null or empty list, throws
                                        // NoDataException, which errorHandler answers by loading
                                        // the default state EPG instead.
                                        List<AccountDetailsResponse.ServiceInstance> instances = Collections.emptyList();
                                        if (accountDetailsResponse != null && String.valueOf(200).equalsIgnoreCase(accountDetailsResponse.getStatus())) {
                                            instances = accountDetailsResponse.getResult().getServiceInstances();

                                            // The state code has to be stored here, because the
                                            // per-instance initialise calls read it after this
                                            // step emits.
                                            accountDetails.setStateCode(accountDetailsResponse.getResult().getStateCode());
                                        }
                                        if (instances == null || instances.isEmpty()) {
                                            throw new EPGData.NoDataException();
                                        }
                                        return instances;
                                    }
                                });

                // Splits the instance list into single items and runs one initialise request per
                // instance with that instance's device id. Every inner step emits the same shared
                // holder; if any initialise request fails, the whole chain fails into
                // errorHandler.
                Observable<EPGData.EpgDeviceToChannelPairData> epgDeliveryInitialisationResponse = observableOfAccountServiceInstances.toObservable().flatMap(new Function<List<AccountDetailsResponse.ServiceInstance>, Observable<AccountDetailsResponse.ServiceInstance>>() {
                    @Override
                    public Observable<AccountDetailsResponse.ServiceInstance> apply(List<AccountDetailsResponse.ServiceInstance> serviceInstances) throws Exception {
                        return Observable.fromIterable(serviceInstances);
                    }
                }).flatMap(new Function<AccountDetailsResponse.ServiceInstance, Observable<EPGData.EpgDeviceToChannelPairData>>() {
                    @Override
                    public Observable<EPGData.EpgDeviceToChannelPairData> apply(final AccountDetailsResponse.ServiceInstance serviceInstance) throws Exception {
                        Single<InitialiseEpgOutResponse> initialiseEpgCall = doAccountInitialiseEPGCall(finalTempGarvotroAccountId, accountDetails.getStateCode(), serviceInstance.getDeviceId(), finalUsername);
                        return initialiseEpgCall.flatMap(new Function<InitialiseEpgOutResponse, SingleSource<EPGData.EpgDeviceToChannelPairData>>() {
                            @Override
                            public SingleSource<EPGData.EpgDeviceToChannelPairData> apply(InitialiseEpgOutResponse initialiseEpgOutResponse) throws Exception {
                                // Only a "200" status with a non-null result is added; other
                                // responses are skipped yet still emit the holder, so
                                // consolidation runs even when no instance succeeded.
                                if (String.valueOf(200).equalsIgnoreCase(initialiseEpgOutResponse.getStatus()) && initialiseEpgOutResponse.getResult() != null) {
                                    epgDeviceToChannelPairData.add(initialiseEpgOutResponse.getResult(), serviceInstance);
                                }
                                return Single.just(epgDeviceToChannelPairData);
                            }
                        }).toObservable();
                    }
                });

                // toList waits for every instance before emitting, so consolidation runs once
                // after all initialise requests end; RxUtil's schedulers are then applied to the
                // whole chain.
                Single<List<EPGData.EpgDeviceToChannelPairData>> epgDeviceToChannelListOfStateEpgDataSingleResult = epgDeliveryInitialisationResponse.toList();
                Single<Boolean> consolidateAllRegionEpgResponseResult = epgDeviceToChannelListOfStateEpgDataSingleResult.flatMap(consolidateEpgResponsesFunction).compose(RxUtil.applySingleSchedulers());
                // On true, bumps the EPG data version and posts events, records analytics and
                // starts the discovery service; on false, shows the generic error dialog.
                Consumer<Boolean> consumer = new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean loadEpgDataSuccess) throws Exception {
                        if (loadEpgDataSuccess) {
                            loadEpgDone();
                            AnalyticsUtil.trackEpgPostInitialisation();
                            initDiscoveryAPI();
                        } else {
                            handleConnectionFailed();
                        }
                    }
                };
                // Maps failures: session expiry posts a session-expire event, HTTP errors and
                // anything unrecognised show the error dialog, and NoDataException falls back to
                // the default state load, whose disposable joins the same composite. Analytics is
                // recorded in all four cases.
                Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SessionExpiredException) {
                            handleUserAuthentication(ErrorType.SESSION_EXPIRED);
                        } else if (throwable instanceof HttpException) {
                            handleConnectionFailed();
                        } else if (throwable instanceof EPGData.NoDataException) {
                            epgApiDisposable.add(loadEpgDataForState(0, ""));
                        } else {
                            handleConnectionFailed();
                        }
                        AnalyticsUtil.trackAnalyticsForNonSuccessResponseCode(throwable);
                    }
                };
                // Subscribing starts the whole chain; keeping the disposable lets resetInstance
                // cancel it.
                Disposable epgObserver = consolidateAllRegionEpgResponseResult.subscribe(consumer, errorHandler);
                epgApiDisposable.add(epgObserver);
            }
        }
    }

    /**
     * Cancels every pending EPG load and clears the singleton; the next getInstance builds a new
     * service with a new Retrofit client, while existing references still point to this object.
     */
    public final synchronized void resetInstance() {
        com.garvotro.epg.utils.RxUtil.unsubscribe(epgApiDisposable);
        apiServiceInstance = null;
    }

    /**
     * Retrofit sends every request of this service through this client from the shared
     * RestAPIClient.
     */
    private OkHttpClient getEPGHTTPClient() {
        return restAPIClient.getCookie_TokenRefresh_ResponseCodeCheckHTTPClient();
    }

    /**
     * Starts the content discovery service after EPG data has loaded, with the same repository.
     */
    private void initDiscoveryAPI() {
        ContentDiscoveryAPIService.getInstance(sharedPreferencesRepository).initDiscoveryAPI();
    }

    /**
     * Order matters: restAPIClient must be set before initRetrofit, which reads it through
     * getEPGHTTPClient, and epgapi can be created only after initRetrofit has assigned retrofit.
     * The base URL is the configured host plus the versioned EPG path ending in "/", which
     * Retrofit requires for resolving relative endpoint paths.
     */
    private EPGAPIService(SharedPreferencesRepository sharedPreferencesRepository) {
        if (sharedPreferencesRepository == null) {
            throw new NullPointerException("sharedPreferencesRepository cannot be null");
        }
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        String url = getAPIHost() + "/epg-service/rest/v3/";
        restAPIClient = RestAPIClient.getInstance();
        epgApiDisposable = new CompositeDisposable();
        initRetrofit(url);
        epgapi = retrofit.create(EPGAPI.class);
        mContext = EPGApplication.getAppInstance().getApplicationContext();
    }

    /**
     * Gson handles JSON bodies and the RxJava2 adapter lets EPGAPI methods return Single; the
     * built instance is stored in the field and also returned.
     */
    private Retrofit initRetrofit(String tvepgHost) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder = retrofitBuilder.baseUrl(tvepgHost);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder = retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder = retrofitBuilder.client(getEPGHTTPClient());
        retrofit = retrofitBuilder.build();
        return retrofit;
    }

    private String getAPIHost() {
        return AppConfig.getInstance().host;
    }

    //****************************************************************************
    //  Retrofit Call Functions
    //****************************************************************************

    private Single<InitialiseEpgOutResponse> doAccountInitialiseEPGCall(int garvotroAccountId, String stateCode, String deviceId, String username) {
        // Goes through getInstance rather than this, so the call reaches whichever instance the
        // singleton field holds, building a new one if it has been cleared.
        return getInstance(Inject.getSharedPrefRepo()).doAccountsInitialiseEpgRequestRx(garvotroAccountId, stateCode, deviceId, username);
    }

    private Single<AccountDetailsResponse> getEPGAccountDetails(int garvotroAccountId, String username) {
        return getInstance(Inject.getSharedPrefRepo()).buildAccountDetailsRequestRX(garvotroAccountId, username);
    }

    // Service Calls
    public Call<ListOfEventDetailsWrapper> getProgramEventDetailsByProgramId(String programId, int bouquetId, int subBouquetId) throws EPGData.NoDataException {
        // Looks up by program id only; the event id is passed as null.
        return this.getProgramEventDetails(programId, null, bouquetId, subBouquetId);
    }

    public Call<ListOfEventDetailsWrapper> getProgramEventDetailsByEventId(String eventId, int bouquetId, int subBouquetId) throws EPGData.NoDataException {
        // Looks up by event id only; the program id is passed as null.
        return this.getProgramEventDetails(null, eventId, bouquetId, subBouquetId);
    }

    /**
     * Bouquet and sub-bouquet ids of 0 or less are replaced with EPGData's defaults, e.g.
     * bouquetId 0 sends the default bouquet. Those default lookups are not wrapped, so their
     * NoDataException reaches the caller, while a missing state is absorbed. A non-empty program
     * id wins; otherwise eventIds is sent with the given event id. A Call is returned, so the
     * caller must execute or enqueue it.
     */
    private Call<ListOfEventDetailsWrapper> getProgramEventDetails(String programId, String eventId, int bouquetId, int subBouquetId) throws EPGData.NoDataException {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        try {
            queryParams.put(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
        } catch (EPGData.NoDataException e) {
            e.getMessage();
        }

        queryParams.put(PARAMS_BOUQUET_ID, String.valueOf(bouquetId > 0 ? bouquetId : EPGData.getInstance().getDefaultBouquetId()));
        queryParams.put(PARAMS_SUBBOUQUET_ID, (subBouquetId > 0 ? String.valueOf(subBouquetId) : String.valueOf(EPGData.getInstance().getDefaultSubBouquetId())));

        if (!StringUtils.isEmpty(programId)) {
            queryParams.put(PARAMS_PROGRAM_IDS, programId);
        } else {
            queryParams.put(PARAMS_EVENT_IDS, eventId);
        }

        return epgapi.getProgramEventDetails(queryParams);
    }


    // service calls

    //Account
    public Single<InitialiseEpgOutResponse> doAccountsInitialiseEpgRequestRx(int garvotroAccountId, String stateCode, String deviceId, String username) {
        // Account id and state code are always sent; serialNumber and username only when
        // non-empty, so loadEpgDataForState, which passes null for both, sends neither. Region
        // parameters are added only when EPGData reports no authentication: regionId unless it is
        // -1, and includeNeighbouring as "true" or "false".
        HashMap<String, String> queryParams = new HashMap<String, String>();

        queryParams.put(PARAMS_GARVOTRO_ACCOUNT_ID, Integer.toString(garvotroAccountId));
        queryParams.put(PARAMS_STATE_CODE, stateCode);
        if (!StringUtils.isEmpty(deviceId)) {
            queryParams.put(PARAMS_SERIAL_NUMBER, deviceId);
        }
        if (!StringUtils.isEmpty(username)) {
            queryParams.put(PARAMS_USERNAME, username);
        }
        if (!EPGData.getInstance().isAuthenticated()) {
            long regionId = sharedPreferencesRepository.getRegionId();

            if (regionId != -1) {
                queryParams.put(PARAMS_REGION_ID, Long.toString(regionId));
            }

            queryParams.put(PARAMS_INCLUDE_NEIGHBOURING, Boolean.toString(sharedPreferencesRepository.getIncludeNeighbouringRegions()));
        }

        return epgapi.doEpgAccountsInitialiseRx(queryParams);
    }

    public Single<AccountDetailsResponse> buildAccountDetailsRequestRX(int garvotroAccountId, String username) {
        // The username is optional; the account id goes to EPGAPI as its own argument.
        HashMap<String, String> queryParams = new HashMap<String, String>();
        if (!StringUtils.isEmpty(username)) {
            queryParams.put(PARAMS_USERNAME, username);
        }
        return epgapi.getEpgAccountsDetailsRx(garvotroAccountId, queryParams);
    }

    // Other
    public Call<ResponseBody> downloadChannelIcon(String fileId) {

        return epgapi.downloadChannelIcon(fileId);
    }

    public Single<EPGServiceResponse> makeServiceRequest(final EPGServiceRequest createMiscOrderRequest) {
        // The request object is forwarded unchanged as the body of the set-top-box service
        // request.
        return epgapi.stbServiceRequest(createMiscOrderRequest);
    }

    //**********************************************************
    //     Post Data to Activities
    //**********************************************************

    private void loadEpgDone() {
        // The version is incremented first so the new-data event carries the new number; the data
        // event is posted before the DONE status, and both are kept in fields.
        com.garvotro.epg.utils.EpgReloadHelper.incrementEpgDataVersion(mContext);
        mEpgProgressStatus = EventDetailsEvents.ProgressStatus.DONE;
        mOnNewEpgDataEvent = new EventDetailsEvents.OnNewEpgData(com.garvotro.epg.utils.EpgReloadHelper.getEpgDataVersion(mContext));
        EPGEventBus.post(mOnNewEpgDataEvent);
        EPGEventBus.post(mEpgProgressStatus);
    }

    private void handleUserAuthentication(ErrorType errorType) {
        // Only SESSION_EXPIRED and STEP_UP_AUTHENTICATION post an event; any other type does
        // nothing.
        if (errorType == ErrorType.SESSION_EXPIRED) {
            EPGEventBus.post(new UserAuthenticationRequiredEvent.SessionExpire());
        } else if (errorType == ErrorType.STEP_UP_AUTHENTICATION) {
            EPGEventBus.post(new UserAuthenticationRequiredEvent.StepUp());
        }
    }

    private void handleConnectionFailed() {
        // Posts the generic error dialog with the unknown-error title and text resources.
        EPGEventBus.post(new EpgReloadEvents.ShowErrorDialog(R.string.unknown_title, R.string.unknown_text));
    }

    /**
     * Loads one state's EPG with no device or username: used for logged-out users, PLAY customers
     * and the account-pipeline fallback. Consolidation runs in doOnSuccess, before the
     * subscriber's success callback. Every error, including a non-200 response, leads to the error
     * dialog. The disposable is returned rather than stored, so callers must add it to the
     * composite.
     */
    private Disposable loadEpgDataForState(int garvotroAccountId, String stateCode) {
        final EPGData.EpgDeviceToChannelPairData epgDeviceToChannelPairData = new EPGData.EpgDeviceToChannelPairData();

        Single<InitialiseEpgOutResponse> initialiseEpgCall = doAccountInitialiseEPGCall(garvotroAccountId, stateCode, null, null)
                .doOnSubscribe(EPGAPIService::trackEpgPreInitialisation)
                .doOnSuccess(new Consumer<InitialiseEpgOutResponse>() {
            @Override
            public void accept(InitialiseEpgOutResponse initialiseEpgOutResponse) throws Exception {
                // The holder gets one entry with a null service instance, as there is no account
                // device in this path.
                if (String.valueOf(200).equalsIgnoreCase(initialiseEpgOutResponse.getStatus()) && initialiseEpgOutResponse.getResult() != null) {
                    epgDeviceToChannelPairData.add(initialiseEpgOutResponse.getResult(), null);

                    EPGData.getInstance().consolidateEPGData(epgDeviceToChannelPairData);
                    addAllChannelCategory();
                } else {
                    // Throwing here turns a non-200 response into the error callback below instead
                    // of a success.
                    throw new EPGData.NoDataException();
                }
            }
        })
                .compose(com.garvotro.epg.utils.RxUtil.applySingleSchedulers());
        Disposable epgObserver = initialiseEpgCall.subscribe(new Consumer<InitialiseEpgOutResponse>() {
                    @Override
                    public void accept(InitialiseEpgOutResponse value) throws Exception {
                        loadEpgDone();
                        AnalyticsUtil.trackEpgPostInitialisation();
                        initDiscoveryAPI();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AnalyticsUtil.trackAnalyticsForNonSuccessResponseCode(throwable);
                        handleConnectionFailed();
                    }
                });
        return epgObserver;
    }

    // Runs when the account details request of initEpg is subscribed
    private static void trackEpgPreInitialisationOnInit(Disposable disposable) throws Exception {
        // Matches Consumer<Disposable> so it can be a doOnSubscribe method reference; the
        // disposable is ignored and only analytics is recorded.
        AnalyticsUtil.trackEpgPreInitialisation();
    }

    // Runs when the initialise request of loadEpgDataForState is subscribed
    private static void trackEpgPreInitialisation(Disposable disposable) throws Exception {
        // Same analytics call as the tracker above, kept apart for the state-load path; the
        // disposable is ignored.
        AnalyticsUtil.trackEpgPreInitialisation();
    }

    /**
     * Runs after each consolidation: builds a category with id 0 and the localised all-channels
     * name and passes it with 0 to EPGData.addCategory. Any NoDataException from EPGData reaches
     * the caller, where it makes the account path's consolidation return false or fails the state
     * load.
     */
    private void addAllChannelCategory() throws EPGData.NoDataException {

        ChannelCategory channelCategory = new ChannelCategory();
        channelCategory.setId(0L);
        channelCategory.setName(mContext.getResources().getString(R.string.all_channels));

        EPGData.getInstance().addCategory(0, channelCategory);
    }
}
