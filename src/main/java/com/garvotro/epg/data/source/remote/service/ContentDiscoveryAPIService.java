/*
 * Builds one Retrofit client for the content discovery (search and recommendation) service and
 * turns app state into the query-parameter maps and request bodies its calls need. Every search,
 * suggestion and registration method starts from buildBaseParams, then adds its own request id and
 * query keys before calling the ContentDiscoveryAPI interface, which returns lazy Single or
 * Completable requests for the caller to subscribe to. initDiscoveryAPI chains these calls: it
 * loads the channel list, copies the returned hits onto the local EPG channels, and then, for a
 * logged-in user, registers the user and uploads their channel lists. Query events go out as
 * explicit or implicit events, depending on the static query id set through setQueryId. The single
 * instance lives in a static field until resetInstance cancels its subscriptions and clears the
 * field.
 */
package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.api.ContentDiscoveryAPI;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.data.source.repository.sharedpref.SharedPreferencesRepository;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.auth.GarvotroId;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.model.searchandrecommendation.AdvancedSearchParameters;
import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.model.searchandrecommendation.ChannelHit;
import com.garvotro.epg.model.searchandrecommendation.ChannelSearchResult;
import com.garvotro.epg.model.searchandrecommendation.QueryResponseExplicitBody;
import com.garvotro.epg.model.searchandrecommendation.QueryResponseImplicitBody;
import com.garvotro.epg.model.searchandrecommendation.SearchCollectionResult;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.model.searchandrecommendation.User;
import com.garvotro.epg.model.searchandrecommendation.UserList;
import com.garvotro.epg.model.searchandrecommendation.UserLists;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ChannelIconUtil;
import com.garvotro.epg.utils.EncodingUtil;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.ViewUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import okhttp3.OkHttpClient;

import config.AppConfig;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleSource;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;




public class ContentDiscoveryAPIService {
    /**
     * Query-parameter keys shared by the request builders below; each REQUEST_ID value is sent
     * under PARAM_REQUEST_ID and differs per request kind.
     */
    public static final String PARAM_GARVOTRO_ID = "fxid";
    public static final String PARAM_SEARCH_Q = "q";
    public static final String PARAM_REQUEST_ID = "rid";
    public static final String PARAM_LIMIT = "limit";
    public static final String PARAM_SEARCH_SORT = "sort";
    public static final String PARAM_SCHEDULE_QUERY = "scheduleQuery";
    public static final String PARAM_SEARCH_QUERY = "fx";
    public static final String PARAM_SEARCH_QUERY_FOR_MANUAL_ONLY = "fq";
    public static final String PARAM_OFFSET = "offset";
    public static final String PARAM_PROGRAM_ID = "mlt";
    public static final String PARAM_DEVICE_CLASS = "dclass";
    public static final String PARAM_DEVICE = "device";
    public static final String PARAM_SFX = "sfx";
    public static final String PARAM_HW_ID = "hwid";
    public static final String PARAM_ACCOUNT_ID = "aid";
    public static final String PARAM_IDM = "idm";
    public static final String PARAM_PRODUCT = "prod";
    public static final String PARAM_CLIENT_VERSION = "swver";
    public static final String PARAM_CONTENT_CLASSIFICATION_SETTING = "dpg";
    public static final String PARAM_ADULT_CONTENT_SETTING = "ao";
    public static final String PARAM_EXTRA_OPTIONS = "dopt";
    public static final String PARAM_FIELDS = "fp";
    public static final String PARAM_BLOCKED = "BLOCKED";
    public static final String PARAM_REGION = "REGION";
    public static final String PARAM_UTC_OFFSET = "utcoffset";
    public static final String PARAM_PROVIDER_ID = "ProviderID";
    public static final String QUERY_RESPONSE_REMINDER = "REMINDER";
    public static final String QUERY_RESPONSE_REMOTE_RECORD = "REMOTERECORD";
    public static final String QUERY_RESPONSE_SERIES_REMOTE_RECORD = "SERIESREMOTERECORD";
    public static final String QUERY_RESPONSE_SHARE = "SHARE";
    public static final String QUERY_RESPONSE_SYNOPSIS = "SYNOPSIS";
    /**
     * Sent as the limit of the channel-list request, so at most this many channel hits come back
     * in one call.
     */
    public static final String SEARCH_CHANNELS_LIMIT = "1000";
    public static final String SEARCH_SORT_START_TIME = "startTime";
    public static final String BLOCKED = "YES";
    public static final String NOT_BLOCKED = "NO";
    public static final String REQUEST_ID_SEARCH = "SEARCH1";
    private static final String TAG = ContentDiscoveryAPIService.class.getSimpleName();
    /**
     * Match-all query, used as q for the channel list and as the leading sfx block or the fx value
     * in searches.
     */
    private static final String SEARCH_CHANNELS_QUERY = "*:*";
    /**
     * The *_IDS values become the suffix of an uploaded list name, while the *_NEW values are the
     * list type and are also compared against each channel's group type in
     * categoriesUserChannelList.
     */
    private static final String USER_LIST_LIVE_SUBSCRIPTION = "LIVE_SUB_IDS";
    private static final String USER_LIST_LIVE_TERRESTRIAL = "LIVE_DTT_IDS";
    private static final String USER_LIST_FAVOURITE = "FAV_IDS";
    private static final String USER_LIST_LIVE_SUBSCRIPTION_NEW = "Subscription";
    private static final String USER_LIST_LIVE_TERRESTRIAL_NEW = "Terrestrial";
    private static final String USER_LIST_FAVOURITE_NEW = "Favourites";
    private static final String IMAGE_SEARCH_FIELDS = "images";
    private static final String REQUEST_ID_AUTO_SUGGEST = "AUTO2";
    private static final String REQUEST_ID_MORE_LIKE_THIS = "mlt1";
    private static final String REQUEST_ID_CHANNELS = "channel2";
    private static final String REQUEST_ID_USERS = "user1";
    private static final String REQUEST_ID_NO_SEARCH = "nosearch1";
    private static final String REQUEST_ID_USER_EVENT_EXPLICIT = "QRESPONSE1";
    private static final String REQUEST_ID_USER_EVENT_IMPLICIT = "IMPLICIT1";
    private static final String REQUEST_ID_IMAGE_SEARCH = "image";
    private static final String PRODUCT_ID_GARVOTRO_GUIDE = "FOXTELTVGuide";
    private static final String DCLASS_ANDROID_PHONE = "ANDROID_PHONE";
    private static final String DCLASS_ANDROID_TABLET = "ANDROID_TABLET";
    private static final String CONTENT_CLASSIFICATION_SETTING = "R18+";
    private static final String ADULT_CONTENT_SETTING = "N";
    private static final String EXTRA_OPTIONS = "0";
    private static final String MORE_LIKE_THIS_LIMIT = "8";
    private static final String SFX = "type:LINEAR";
    private static final String NO_SEARCH_LIMIT = "1";
    private static final String NO_OFFSET = "0";
    /**
     * Created by getInstance and set back to null by resetInstance, so the next getInstance call
     * builds a fresh client.
     */
    private static ContentDiscoveryAPIService apiServiceInstance;
    /**
     * Static, so it is shared across instances and is not cleared by resetInstance; null selects
     * implicit events in dispatchQueryEvent.
     */
    private static String mQueryId;
    private RestAPIClient restAPIClient;
    private SharedPreferencesRepository sharedPreferencesRepository;
    private Context mContext;
    private ContentDiscoveryAPI contentDiscoveryAPI;
    /**
     * Holds the subscription made by initDiscoveryAPI so that resetInstance can dispose of it.
     */
    private CompositeDisposable discoveryApiDisposable;
    private Retrofit retrofit = null;

    private ContentDiscoveryAPIService(SharedPreferencesRepository sharedPreferencesRepository) {
        if (sharedPreferencesRepository == null) {
            throw new NullPointerException("sharedPreferencesRepository cannot be null");
        }
        this.sharedPreferencesRepository = sharedPreferencesRepository;

        StringBuilder baseUrl = new StringBuilder();
        // Retrofit rejects a base URL that does not end in "/", hence the slash appended after the
        // configured host.
        baseUrl.append(getAPIHost())
                .append("/");
        // Must be assigned before buildRetrofit, because getSearchAndRecommendationClient reads
        // this field to obtain the OkHttp client.
        restAPIClient = RestAPIClient.getInstance();
        retrofit = buildRetrofit(baseUrl.toString());
        contentDiscoveryAPI = retrofit.create(ContentDiscoveryAPI.class);
        // The application context outlives any activity and is later used for resources, package
        // info and storage access.
        mContext = EPGApplication.getAppInstance().getApplicationContext();
        discoveryApiDisposable = new CompositeDisposable();
    }

    /**
     * Lazy singleton without synchronization; the repository argument only matters on the first
     * call, and later calls return the existing instance whatever they pass.
     */
    public static ContentDiscoveryAPIService getInstance(SharedPreferencesRepository sharedPreferencesRepository) {
        if (apiServiceInstance == null) {
            apiServiceInstance = new ContentDiscoveryAPIService(sharedPreferencesRepository);
        }

        return apiServiceInstance;
    }

    private String getAPIHost() {

        return AppConfig.getInstance().apiHost;
    }


    /**
     * Gson maps JSON bodies to the model classes, and the RxJava2 adapter lets the API interface
     * return Single and Completable instead of Call.
     */
    private Retrofit buildRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getSearchAndRecommendationClient())
                .build();
    }

    private OkHttpClient getSearchAndRecommendationClient() {
        return restAPIClient.getBaseHTTPClient();
    }

    /**
     * Sends a user event for a query: an explicit event when a query id has been set,
     * an implicit event otherwise.
     *
     * @param channelId id of the channel, sent as its channel tag
     * @return the event request
     */
    public Completable dispatchQueryEvent(String queryEventType, String queryId, long channelId, boolean isAppRunningOnTablet) {

        // Stays null when EPG data is not loaded; the null tag is then sent as is, in the actions
        // list or as ProviderID.
        String channelTag = null;

        try {
            channelTag = EPGData.getInstance().getChannelTagByChannelId(channelId);
        } catch (EPGData.NoDataException e) {
            e.getMessage();
        }

        // The two calls pass the event type and query id in different positions, each matching its
        // target's parameter list; the explicit path also sends the stored mQueryId in its body.
        return mQueryId == null ? hitImplicitEvent(queryEventType, queryId, channelTag, isAppRunningOnTablet)
                : hitExplicitEvent(queryId, queryEventType, channelTag, isAppRunningOnTablet);
    }

    /**
     * Builds a smaller set than buildBaseParams: it has no BLOCKED, utcoffset or REGION entries,
     * and the request id is written first.
     */
    private Map<String, String> buildUserEventParams(String requestId, String channelTag, boolean isAppRunningOnTablet) {
        Map<String, String> params = new HashMap<>();

        params.put(PARAM_REQUEST_ID, requestId);

        // Looked up on each call, so an id change is picked up by the next request without
        // rebuilding the service.
        GarvotroId garvotroIdNew = EPGController.getInstance().getGarvotroIdNew();

        params.put(PARAM_GARVOTRO_ID, garvotroIdNew.toString());
        params.put(PARAM_IDM, garvotroIdNew.getIdm());
        params.put(PARAM_ACCOUNT_ID, garvotroIdNew.getAccountId());
        params.put(PARAM_HW_ID, sharedPreferencesRepository.getHWID());
        params.put(PARAM_DEVICE, Build.MANUFACTURER + "-" + Build.MODEL);
        params.put(PARAM_PRODUCT, PRODUCT_ID_GARVOTRO_GUIDE);
        params.put(PARAM_DEVICE_CLASS, isAppRunningOnTablet ? DCLASS_ANDROID_TABLET : DCLASS_ANDROID_PHONE);
        // The same fixed client version string is sent by both parameter builders.
        params.put(PARAM_CLIENT_VERSION, "9.0.10");
        params.put(PARAM_CONTENT_CLASSIFICATION_SETTING, CONTENT_CLASSIFICATION_SETTING);
        params.put(PARAM_ADULT_CONTENT_SETTING, ADULT_CONTENT_SETTING);
        params.put(PARAM_EXTRA_OPTIONS, EXTRA_OPTIONS);

        // Only the implicit event carries the channel tag as a parameter; the explicit event
        // carries it inside the body's actions list.
        if (requestId.equals(REQUEST_ID_USER_EVENT_IMPLICIT)) {
            params.put(PARAM_PROVIDER_ID, channelTag);
        }

        return params;
    }

    /**
     * Common parameters for every search, suggestion and registration call; callers add their own
     * request id and query keys to the returned mutable map.
     */
    private Map<String, String> buildBaseParams(boolean isAppRunningOnTablet) {
        Map<String, String> params = new HashMap<>();
        GarvotroId garvotroIdNew = EPGController.getInstance().getGarvotroIdNew();


        params.put(PARAM_GARVOTRO_ID, garvotroIdNew.toString());
        params.put(PARAM_HW_ID, sharedPreferencesRepository.getHWID());
        params.put(PARAM_IDM, garvotroIdNew.getIdm());
        params.put(PARAM_ACCOUNT_ID, garvotroIdNew.getAccountId());
        params.put(PARAM_DEVICE, Build.MANUFACTURER + "-" + Build.MODEL);
        params.put(PARAM_DEVICE_CLASS, isAppRunningOnTablet ? DCLASS_ANDROID_TABLET : DCLASS_ANDROID_PHONE);
        params.put(PARAM_PRODUCT, PRODUCT_ID_GARVOTRO_GUIDE);
        params.put(PARAM_CLIENT_VERSION, "9.0.10");
        params.put(PARAM_CONTENT_CLASSIFICATION_SETTING, CONTENT_CLASSIFICATION_SETTING);
        params.put(PARAM_ADULT_CONTENT_SETTING, ADULT_CONTENT_SETTING);
        params.put(PARAM_EXTRA_OPTIONS, EXTRA_OPTIONS);
        params.put(PARAM_BLOCKED, sharedPreferencesRepository.getBlocked());
        // The device's current UTC offset in the form produced by getSystemTimeZone, for example
        // "+1000".
        params.put(PARAM_UTC_OFFSET, getSystemTimeZone());

        // A stored region of -1 falls back to the fixed default region id. REGION is the MD5 of
        // FtaRegion.REGION_SALT + id, e.g. of "REALM8336" for the default. If MD5 is unavailable, REGION is left
        // out.
        long regionId = sharedPreferencesRepository.getRegionId();
        regionId = (regionId == -1) ? FtaRegion.DEFAULT_REGION_ID : regionId;
        try {
            String regionHash = EncodingUtil.getMd5Hash(FtaRegion.REGION_SALT + regionId);
            params.put(PARAM_REGION, regionHash);
        } catch (NoSuchAlgorithmException ignore) {

        }

        return params;
    }

    /**
     * An offset of +10:00 is 36,000,000 ms, giving 10 hours and 0 minutes and the result "+1000";
     * -3:30 is -12,600,000 ms, which truncates to -3 hours and -30 minutes, giving "-0330". A zero
     * offset gives "+0000".
     */
    private String getSystemTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        // Uses the offset at the current moment, so daylight saving in effect now is included.
        int offsetFromUtc = tz.getOffset(now.getTime());
        int offsetHrs = offsetFromUtc / 1000 / 60 / 60 % 24;
        int offsetMins = offsetFromUtc / 1000 / 60 % 60;

        // The sign comes from the raw offset, since the hour and minute parts are formatted as
        // absolute values.
        return new StringBuilder(offsetFromUtc == Math.abs(offsetFromUtc) ? "+" : "-")
                .append(String.format("%02d", Math.abs(offsetHrs)))
                .append(String.format("%02d", Math.abs(offsetMins)))
                .toString();
    }

    /**
     * Explicit event body: the stored mQueryId and the given query id, a timestamp, the user's id,
     * the user agent, and the actions [event type, channel tag].
     */
    private Completable hitExplicitEvent(final String queryId, String requestId, String channelTag, boolean isAppRunningOnTablet) {

        Map<String, String> params = buildUserEventParams(REQUEST_ID_USER_EVENT_EXPLICIT, channelTag, isAppRunningOnTablet);

        ArrayList<QueryResponseExplicitBody> users = new ArrayList<>();
        GarvotroId garvotroIdNew = EPGController.getInstance().getGarvotroIdNew();
        long timeInMillis = System.currentTimeMillis();
        // Arrays.asList returns a fixed-size list, which is enough here because it is only
        // serialized.
        List<String> actions = Arrays.asList(requestId, channelTag);

        QueryResponseExplicitBody queryResponse = new QueryResponseExplicitBody(mQueryId, queryId, timeInMillis, garvotroIdNew.toString(), getUserAgent(), actions);
        users.add(queryResponse);

        return contentDiscoveryAPI.hitExplicitEvents(params, users);
    }

    /**
     * In this body the value received as requestId is placed before the timestamp and the value
     * received as queryId is placed last, so the caller's query id and event type travel in those
     * positions.
     */
    private Completable hitImplicitEvent(final String queryId, String requestId, String channelTag, boolean isAppRunningOnTablet) {

        Map<String, String> params = buildUserEventParams(REQUEST_ID_USER_EVENT_IMPLICIT, channelTag, isAppRunningOnTablet);

        ArrayList<QueryResponseImplicitBody> users = new ArrayList<>();

        GarvotroId garvotroIdNew = EPGController.getInstance().getGarvotroIdNew();
        QueryResponseImplicitBody queryResponse = new QueryResponseImplicitBody(requestId, System.currentTimeMillis(), garvotroIdNew.toString(), getUserAgent(), queryId);
        users.add(queryResponse);

        // As with the explicit event, the caller subscribes: the event is sent once.
        return contentDiscoveryAPI.hitImplicitEvents(params, users);
    }

    /**
     * Registers only the current Garvotro id, as a one-element user list.
     */
    public Completable doRegisterUserChannels(boolean isAppRunningOnTablet) {
        // Uses the same request id as updateUserItemList; the body is a single User built from the
        // current Garvotro id.
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);
        params.put(PARAM_REQUEST_ID, REQUEST_ID_USERS);

        ArrayList<User> users = new ArrayList<>();
        users.add(new User(EPGController.getInstance().getGarvotroIdNew().toString()));

        return contentDiscoveryAPI.registerUserWithSearchAndRecommendation(params, users);
    }

    public Single<AutoSuggestResult> getAutoSuggestResult(String searchText, boolean isAppRunningOnTablet) {
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);
        // The raw search text is sent as fx without escaping, unlike the manual search path, and
        // the offset is fixed at 0.
        params.put(PARAM_SEARCH_QUERY, searchText);
        params.put(PARAM_REQUEST_ID, REQUEST_ID_AUTO_SUGGEST);
        params.put(PARAM_OFFSET, NO_OFFSET);
        return contentDiscoveryAPI.getAutoSuggest(params);
    }

    /**
     * Program-based recommendations: the program id goes under mlt, with a limit of 8 results from
     * offset 0.
     */
    public Single<SearchCollectionResult> getSearchMoreLikeThis(String programId, boolean isAppRunningOnTablet) {
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);
        params.put(PARAM_PROGRAM_ID, programId);
        params.put(PARAM_REQUEST_ID, REQUEST_ID_MORE_LIKE_THIS);
        params.put(PARAM_LIMIT, MORE_LIKE_THIS_LIMIT);
        params.put(PARAM_OFFSET, NO_OFFSET);
        return contentDiscoveryAPI.getSearchMoreLikeThis(params);
    }

    public Single<SearchEventScheduleResultNew> getYouMayAlsoLike(String channelTag, boolean isAppRunningOnTablet) {
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);
        // Same request shape as getSearchMoreLikeThis, but the channel tag is sent under the mlt
        // key and the result is parsed as an event schedule.
        params.put(PARAM_PROGRAM_ID, channelTag);
        params.put(PARAM_REQUEST_ID, REQUEST_ID_MORE_LIKE_THIS);
        params.put(PARAM_LIMIT, MORE_LIKE_THIS_LIMIT);
        params.put(PARAM_OFFSET, NO_OFFSET);
        return contentDiscoveryAPI.getYouMayAlsoLikeEvents(params);
    }

    /**
     * SEARCH_CHANNELS_QUERY matches every channel, and SEARCH_CHANNELS_LIMIT caps how many come
     * back in one request.
     */
    public Single<ChannelSearchResult> getCoresChannelList(boolean isAppRunningOnTablet) {
        // No fx or sfx is added, so only the base parameters, q and limit select the channels.
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);
        params.put(PARAM_REQUEST_ID, REQUEST_ID_CHANNELS);
        params.put(PARAM_SEARCH_Q, SEARCH_CHANNELS_QUERY);
        params.put(PARAM_LIMIT, SEARCH_CHANNELS_LIMIT);
        return contentDiscoveryAPI.getCoresChannelList(params);
    }

    public Single<SearchImagesResult> getImageSearch(boolean isAppRunningOnTablet, String fieldsValue, String... eventIds) {
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);

        // Joins ids into an OR query, e.g. ids "a" and "b" give "id:a OR id:b"; with no ids, fx is
        // sent as an empty string.
        StringBuilder searchText = new StringBuilder();

        boolean isFirst = true;
        for (String id : eventIds) {
            if (isFirst) {
                isFirst = false;
            } else {
                searchText.append(" OR ");
            }

            searchText.append("id:").append(id);
        }

        params.put(PARAM_SEARCH_QUERY, searchText.toString());
        params.put(PARAM_REQUEST_ID, REQUEST_ID_IMAGE_SEARCH);
        return contentDiscoveryAPI.getImageSearch(params);
    }

    /**
     * Precondition: searchValue and searchParameters must be non-null, since both are dereferenced
     * while the query is built.
     */
    public Single<SearchEventScheduleResultNew> getManualOrKeywordSearch(String searchValue, String prefix, boolean isManualSearch, AdvancedSearchParameters searchParameters, long searchOffset, boolean isAppRunningOnTablet) {
        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);

        // Without a prefix the text is escaped and hints are enabled; with a prefix, e.g.
        // "eventTitle" and "News", the value becomes eventTitle:"News" and is not escaped.
        if (prefix == null) {
            addSearchParams(escapeSpecialCharacters(searchValue), true, searchParameters, params);
        } else {
            addSearchParams(prefix + ":\"" + searchValue + "\"", false, searchParameters, params);
        }

        // The offset pages through results, and sort keeps the pages ordered by start time.
        params.put(PARAM_OFFSET, Long.toString(searchOffset));
        params.put(PARAM_REQUEST_ID, REQUEST_ID_SEARCH);
        params.put(PARAM_SCHEDULE_QUERY, "false");
        params.put(PARAM_SEARCH_SORT, SEARCH_SORT_START_TIME);

        // A keyword endpoint is used only when a prefix is given and isManualSearch is false;
        // every other case goes to the manual endpoint.
        if (isManualSearch || prefix == null) {

            return contentDiscoveryAPI.getManualSearch(params);
        } else {
            return contentDiscoveryAPI.getKeywordSearch(params);
        }
    }

    /**
     * There are certain special characters that should be escaped in search queries.
     *
     * @return string with all the special characters escaped.
     */
    private String escapeSpecialCharacters(String searchQuery) {
        StringBuilder searchBuilder = new StringBuilder();

        // Puts a backslash before each listed character, e.g. "a+b (x)" becomes "a\+b \(x\)";
        // other characters, spaces included, pass through unchanged.
        for (char character : searchQuery.toCharArray()) {
            switch (character) {
                case '+':
                case '(':
                case ')':
                case '{':
                case '}':
                case '[':
                case ']':
                case '^':
                case '~':
                case '*':
                case ':':
                case '\\':
                case '&':
                case '!':
                case '?':
                case '-':
                case '|':
                case ';':
                    searchBuilder.append("\\");
                    break;
            }

            searchBuilder.append(character);
        }

        return searchBuilder.toString();
    }

    /**
     * Writes fx, sfx and, in some cases, fq into params; the genre and classification lists of
     * searchParameters must be non-null because they are iterated.
     */
    private void addSearchParams(String searchValue, boolean useHints, AdvancedSearchParameters searchParameters, Map<String, String> params) {

        StringBuilder sfx = new StringBuilder();
        StringBuilder q = new StringBuilder();
        String ret;
        q.append(searchValue);

        // With any filter set, the value is searched in the title, episode title, genre and sub-genre fields
        if (useHints && (searchParameters.isClosedCaptionsOnly() || searchParameters
                .isHdOnly() || searchParameters.isLiveEventsOnly() || searchParameters
                .isSearchDescription() || searchParameters
                .getClassificationList().size() > 0 || searchParameters
                .getGenreList().size() > 0)) {
            q = new StringBuilder();
            q.append(buildHintedSearchValue("title", searchValue));
            q.append(" OR ");
            q.append(buildHintedSearchValue("episodeTitle", searchValue));
            q.append(" OR ");
            q.append(buildHintedSearchValue("genreName", searchValue));
            q.append(" OR ");
            q.append(buildHintedSearchValue("subGenreName", searchValue));

        }

        // Single quotes are backslash-escaped in the value that ends up in fx or sfx.
        ret = searchValue.replace("'", "\\'");

        // A prefixed event title or brand name query goes into sfx as it is, with "*:*" as fx
        if (!useHints && (ret.toLowerCase().contains("eventtitle") || ret.toLowerCase().contains("service.brandname"))) {
            // The prefixed query becomes the leading part of sfx, and fx is the match-all query.
            params.put(PARAM_SEARCH_QUERY, SEARCH_CHANNELS_QUERY);
            sfx.append(ret);
        } else {
            // Add the query bit
            appendQueryBlock(sfx, SEARCH_CHANNELS_QUERY);

            // Add the fx param
            params.put(PARAM_SEARCH_QUERY, ret);
        }

        // Add in all the Filter bits

        // Genre Predicates
        StringBuilder genres = new StringBuilder();
        // Each genre is quoted, with "Movies" changed to "Movie" and "&" to "and", e.g. ["Movies",
        // "Arts & Culture"] gives genreName:"Movie" OR genreName:"Arts and Culture".
        for (String aGenre : searchParameters.getGenreList()) {
            if (genres.length() > 0) {
                genres.append(" OR ");
            }
            genres.append("genreName").append(":").append("\"").append(aGenre
                    .replace("Movies", "Movie")
                    .replace("&", "and")).append("\"");
        }
        appendQueryBlock(q, genres);

        // The genre clause goes to fq only on the hinted path; a prefixed search sends no fq.
        if (useHints && genres.length() > 0) {
            params.put(PARAM_SEARCH_QUERY_FOR_MANUAL_ONLY, genres.toString());
        }

        StringBuilder searchParams = new StringBuilder();
        // The filter block starts as "(type:LINEAR)", and each enabled flag appends " and
        // field:true" after it.
        appendQueryBlock(searchParams, SFX);
        // Live event
        if (searchParameters.isLiveEventsOnly()) {
            searchParams.append(" and ").append("isLiveEvent").append(":true");
        }
        // HD only
        if (searchParameters.isHdOnly()) {
            searchParams.append(" and ").append("isHighDefinition").append(":true");
        }
        // CC only
        if (searchParameters.isClosedCaptionsOnly()) {
            searchParams.append(" and " + "hasClosedCaptions" + ":true");
        }

        StringBuilder classification = new StringBuilder();
        // Classifications are OR-ed unquoted, e.g. "M" and "PG" give "classification:M OR
        // classification:PG".
        for (String aClassification : searchParameters.getClassificationList()) {
            if (classification.length() > 0) {
                classification.append(" OR ");
            }
            classification.append("classification").append(":").append(aClassification);
        }

        // With the example above and HD only, searchParams becomes "((type:LINEAR) and
        // isHighDefinition:true) AND (classification:M OR classification:PG)"; an empty list
        // leaves it unchanged.
        appendQueryBlock(searchParams, classification);

        // The filter block is appended directly after the earlier sfx part, so with no filters and
        // no prefix sfx is "(*:*)(type:LINEAR)".
        sfx.append(searchParams);

        // Add the resulting query string to the params list
        params.put(PARAM_SFX, sfx.toString());

    }

    private String buildHintedSearchValue(String prefix, String searchValue) {
        return String.format("%s:\"%s\"", prefix, searchValue);
    }

    /**
     * Nothing is added for an empty block. An empty builder becomes "(b)", while a builder holding
     * "a" becomes "(a) AND (b)", so the existing text is wrapped before the new block is joined.
     */
    private void appendQueryBlock(StringBuilder builder, CharSequence block) {
        if (block.length() > 0) {
            if (builder.length() > 0) {
                builder.insert(0, "(");
                builder.append(") AND ");
            }
            builder.append("(").append(block).append(")");
        }
    }

    /**
     * The Garvotro id is passed to the API next to the parameters; the body holds up to three
     * lists for a logged-in user and one otherwise.
     */
    public Completable updateUserItemList(boolean isAppRunningOnTablet, UserLists listOfAllUserChannels) {
        String garvotroId = EPGController.getInstance().getGarvotroIdNew().toString();

        Map<String, String> params = buildBaseParams(isAppRunningOnTablet);
        params.put(PARAM_REQUEST_ID, REQUEST_ID_USERS);

        ArrayList<UserList> userLists = new ArrayList<>();

        String hardwareId = sharedPreferencesRepository.getHWID();
        // Logged-in lists are named after the hardware id, e.g. "<hwid>_FAV_IDS" with type
        // "Favourites".
        if (sharedPreferencesRepository.isUserLoggedIn()) {
            addUserList(userLists, hardwareId + "_" + USER_LIST_LIVE_SUBSCRIPTION, USER_LIST_LIVE_SUBSCRIPTION_NEW, listOfAllUserChannels
                    .getLiveSubscriptionChannelTags());
            addUserList(userLists, hardwareId + "_" + USER_LIST_LIVE_TERRESTRIAL, USER_LIST_LIVE_TERRESTRIAL_NEW, listOfAllUserChannels
                    .getLiveTerrestrialChannelTags());
            addUserList(userLists, hardwareId + "_" + USER_LIST_FAVOURITE, USER_LIST_FAVOURITE_NEW, listOfAllUserChannels
                    .getFavouriteChannelTags());
        } else {
            // The same region default and REGION_SALT + id MD5 as buildBaseParams, so this list name
            // matches the REGION param sent with the request.
            long regionId = sharedPreferencesRepository.getRegionId();
            regionId = (regionId == -1) ? FtaRegion.DEFAULT_REGION_ID : regionId;
            String regionHash = "";
            try {
                regionHash = EncodingUtil.getMd5Hash(FtaRegion.REGION_SALT + regionId);
            } catch (NoSuchAlgorithmException ignore) {
            }
            // For a guest, the list name uses the region hash, and its type is the old
            // "LIVE_DTT_IDS" constant rather than "Terrestrial"; if MD5 is unavailable the hash
            // part is empty.
            addUserList(userLists, regionHash + "_" + USER_LIST_LIVE_TERRESTRIAL, USER_LIST_LIVE_TERRESTRIAL, listOfAllUserChannels
                    .getLiveTerrestrialChannelTags());
        }

        return contentDiscoveryAPI.updateChannelsListsForUser(garvotroId, params, userLists);
    }


    /**
     * A null tag list adds no entry, so only the lists actually set on UserLists are uploaded; an
     * empty list is still uploaded.
     */
    private void addUserList(ArrayList<UserList> userLists, String listName, String listType, List<String> channelTags) {
        if (channelTags != null) {
            userLists.add(new UserList(listName, listType, channelTags));
        }
    }


    /**
     * Nothing runs until the subscribe call at the end; Retrofit's Rx requests are sent on
     * subscription, and the steps run strictly in chain order.
     */
    public void initDiscoveryAPI() {
        final ContentDiscoveryAPIService discoveryAPIService = ContentDiscoveryAPIService.getInstance(Inject.getSharedPrefRepo());

        Single<ChannelSearchResult> coresChannelList = discoveryAPIService
                .getCoresChannelList(ViewUtil.isAppRunningOnTablet(mContext.getResources()));
        Function<ChannelSearchResult, SingleSource<Boolean>> applyChannelData = new Function<ChannelSearchResult, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(ChannelSearchResult channelSearchResult) throws Exception {
                // Extra data is applied before any registration, so categoriesUserChannelList
                // later sees each channel's group type.
                setChannelExtraData(channelSearchResult);
                return Single.just((channelSearchResult != null));
            }
        };
        Single<Boolean> hasChannelData = coresChannelList.flatMap(applyChannelData);
        // Login is read from SampleAppStorage here, while updateUserItemList reads it from the
        // shared-preferences repository.
        Predicate<Boolean> isUserLoggedIn = new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean hasChannelData) throws Exception {
                return SampleAppStorage.getInstance(EPGApplication.getContext()).isUserLoggedIn();
            }
        };
        // When the user is not logged in the Maybe is empty, so flatMapCompletable completes
        // without registering or uploading lists.
        Maybe<Boolean> loggedInOnly = hasChannelData.filter(isUserLoggedIn);
        Function<Boolean, CompletableSource> registerUser = new Function<Boolean, CompletableSource>() {
            @Override
            public CompletableSource apply(Boolean hasChannelData) throws Exception {
                Completable registerUserChannels = discoveryAPIService.doRegisterUserChannels(ViewUtil.isAppRunningOnTablet(mContext.getResources()));
                if (registerUserChannels == null) {
                    throw new NullPointerException("next is null");
                }
                // Registration is sent first, and the list upload follows only if registration
                // completes without error.
                Completable registration = Completable.complete().andThen(registerUserChannels);
                // The user lists are gathered when this function runs, after the channel hits have
                // been applied, not when initDiscoveryAPI was called.
                Completable updateUserItems = discoveryAPIService.updateUserItemList(ViewUtil.isAppRunningOnTablet(mContext.getResources()), categoriesUserChannelList());
                if (updateUserItems == null) {
                    throw new NullPointerException("next is null");
                }
                return registration.andThen(updateUserItems);
            }
        };
        Completable discoveryRegistration = loggedInOnly.flatMapCompletable(registerUser)
                .compose(RxUtil.applyCompletableTransformer());
        Disposable registrationObserver = discoveryRegistration.subscribe(new Action() {
            @Override
            public void run() throws Exception {
                // Nothing to do on completion
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error at any step (channel fetch, registration or upload) ends the chain and
                // is only reported to analytics.
                AnalyticsUtil.trackAnalyticsForNonSuccessResponseCode(throwable);
            }
        });
        // Kept so that resetInstance can cancel a chain that is still in flight.
        discoveryApiDisposable.add(registrationObserver);
    }

    /**
     * Sorts the loaded channels into subscription, terrestrial and favourite tag lists; when no
     * EPG data is loaded, it returns a UserLists whose lists were never set.
     */
    private UserLists categoriesUserChannelList() {
        UserLists listOfAllUserChannels = new UserLists();

        List<Channel> listOfChannels;
        try {
            listOfChannels = EPGData.getInstance().getChannels();
        } catch (EPGData.NoDataException e) {
            return listOfAllUserChannels;
        }

        // TreeSet drops duplicate tags and sorts them, so each uploaded list is ordered and has no
        // repeats.
        Set<String> listOfLiveSubChannels = new TreeSet<>();
        Set<String> listOfLiveTerrestrialChannels = new TreeSet<>();
        Set<String> listOfAllFavouriteChannels = new TreeSet<>();
        for (Channel channel : listOfChannels) {

            // Starred channels go to favourites regardless of group type, so a channel can appear
            // in two lists.
            if (channel.isStarred()) {
                listOfAllFavouriteChannels.add(channel.getChannelTag());
            }

            if (channel.getExtraData() != null) {
                if (channel.getExtraData().getGroupType() != null) {

                    // Group types are compared case-insensitively; channels with any other group
                    // type, or no extra data, only count as favourites.
                    if (USER_LIST_LIVE_SUBSCRIPTION_NEW.equalsIgnoreCase(channel.getExtraData().getGroupType())) {
                        listOfLiveSubChannels.add(channel.getChannelTag());
                    } else if (USER_LIST_LIVE_TERRESTRIAL_NEW.equalsIgnoreCase(channel.getExtraData().getGroupType())) {
                        listOfLiveTerrestrialChannels.add(channel.getChannelTag());
                    }
                }
            }
        }

        listOfAllUserChannels.setLiveSubscriptionChannelTags(new ArrayList<String>(listOfLiveSubChannels));
        listOfAllUserChannels.setLiveTerrestrialChannelTags(new ArrayList<String>(listOfLiveTerrestrialChannels));
        listOfAllUserChannels.setFavouriteChannelTags(new ArrayList<String>(listOfAllFavouriteChannels));

        return listOfAllUserChannels;
    }

    /**
     * Matches each hit's id to a local channel tag and stores the hit as that channel's extra
     * data; hits with no matching channel are ignored.
     */
    private void setChannelExtraData(ChannelSearchResult channelSearchResult) {
        boolean isAnyIconChanged = false;
        try {
            // Checked first, so a failure later in the try block still clears the icon cache if
            // this already returned true.
            isAnyIconChanged = ChannelIconUtil.checkUpdatedIconsStatus(mContext);

            // Channels are initialised before the lookup map is read, so the extra data lands on
            // the same channel objects that are used afterwards.
            ChannelDataHelper.initChannels(EPGData.getInstance().getChannels());
            Map<String, Channel> channelLookup = EPGData.getInstance().getChannelsByTag();

            for (ChannelHit item : channelSearchResult.getHits()) {
                Channel channel = channelLookup.get(item.getId());
                if (channel != null) {
                    channel.setExtraData(item);
                }
            }
        } catch (Throwable e) {
            /* If updating the channels with extra data fails, mark the EPG API state as insane
             * and flag the default region alert to be displayed.
             */
            SampleAppStorage.getInstance(mContext).setEpgApiInsaneState(true);
            // Any Throwable counts, including a null search result, and leaves channels updated up
            // to the point of failure.
            SampleAppStorage.getInstance(mContext).setToDisplayDefaultRegionAlert(true);
            AnalyticsUtil.analytics(true, "defaulted.to.sydney.epg", null);
        }
        // Clear channel icons cache if needed
        if (isAnyIconChanged) {
            // Runs after the try block, so it also runs when applying the extra data failed.
            ChannelDataHelper.clearIconCache();
        }
    }

    /**
     * Disposes of pending subscriptions and clears the singleton; mQueryId keeps its value across
     * a reset.
     */
    public final synchronized void resetInstance() {
        RxUtil.unsubscribe(discoveryApiDisposable);
        apiServiceInstance = null;
    }

    /**
     * A null id switches dispatchQueryEvent back to implicit events.
     */
    public static void setQueryId(String queryId) {
        ContentDiscoveryAPIService.mQueryId = queryId;
    }

    /**
     * The result has the form "<class> / <version> ( <label>, Android <release>, <model>, Unknown
     * )"; if the package lookup fails, version and label stay "Unknown".
     */
    private String getUserAgent() {

        String appName = "Unknown";
        String versionName = "Unknown";
        final String osVersion = Build.VERSION.RELEASE;

        StringBuilder ua = new StringBuilder();
        ApplicationInfo applicationInfo = mContext.getApplicationInfo();
        PackageManager packageManager = mContext.getPackageManager();
        // A null application class name is appended as the text "null", since StringBuilder writes
        // null that way.
        ua.append(applicationInfo.className)
                .append(" / ");

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);

            versionName = packageInfo.versionName;
            appName = (String) packageManager.getApplicationLabel(mContext.getApplicationInfo());
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        ua.append(versionName)
                .append(" ( ")
                .append(appName)
                .append(", Android ")
                .append(osVersion)
                .append(", ")
                .append(Build.MODEL)
                .append(", Unknown )");

        return ua.toString();
    }
}
