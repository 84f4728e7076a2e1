/*
 * Builds the query parameters and JSON requests for a remote search-and-recommendation service:
 * channel lists, image lookups, keyword and prefix searches, more-like-this, auto-suggest, user
 * and channel-list registration, and user-event reporting. Nearly every request starts from
 * buildBaseParams, which gathers the Garvotro id, hashed hardware id, device class, app version,
 * content settings, UTC offset and hashed region. Search calls then pass the user's query and
 * AdvancedSearchParameters through addSearchParams, which writes the fx, sfx and optional fq
 * parameters. Methods named dispatch hand the request to JsonDispatcher at once, while the build
 * methods return an undispatched request for the caller to send. The static mQueryId, set through
 * setQueryId, decides whether dispatchQueryEvent reports an explicit or an implicit event.
 */
package com.garvotro.epg.data.source.remote.json;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.data.source.remote.json.request.JsonRequest;
import com.garvotro.epg.data.source.remote.json.request.QueryParameters;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.searchandrecommendation.AdvancedSearchParameters;
import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.model.searchandrecommendation.ChannelSearchResult;
import com.garvotro.epg.model.searchandrecommendation.QueryResponseExplicitBody;
import com.garvotro.epg.model.searchandrecommendation.QueryResponseImplicitBody;
import com.garvotro.epg.model.searchandrecommendation.SearchCollectionResult;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.model.searchandrecommendation.User;
import com.garvotro.epg.model.searchandrecommendation.UserList;
import com.garvotro.epg.model.searchandrecommendation.UserLists;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.utils.BootstrapHelper;
import com.garvotro.epg.utils.EncodingUtil;
import com.garvotro.epg.utils.UUIDHelper;
import com.garvotro.epg.utils.ViewUtil;
import com.octo.android.robospice.request.listener.RequestListener;

import org.springframework.http.ResponseEntity;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Static-only helper: the private constructor blocks instances, and mQueryId is its only mutable
 * state.
 */
public final class SearchAndRecommendationDispatcher {
    private static final String TAG = SearchAndRecommendationDispatcher.class.getName();

    /**
     * Request-id values sent as rid. SEARCH1 is shared by dispatchSearch and
     * dispatchNoSearchResults, and mlt1 by both more-like-this calls.
     */
    public static final String REQUEST_ID_SEARCH = "SEARCH1";
    public static final String QUERY_RESPONSE_SHARE = "SHARE";
    public static final String QUERY_RESPONSE_SYNOPSIS = "SYNOPSIS";
    public static final String QUERY_RESPONSE_REMINDER = "REMINDER";
    public static final String QUERY_RESPONSE_REMOTE_RECORD = "REMOTERECORD";
    public static final String QUERY_RESPONSE_SERIES_REMOTE_RECORD = "SERIESREMOTERECORD";
    public static final String SEARCH_SORT_START_TIME = "startTime";

    private static final String REQUEST_ID_AUTO_SUGGEST = "AUTO2";
    private static final String REQUEST_ID_USERS = "user1";
    private static final String REQUEST_ID_USER_EVENT_EXPLICIT = "QRESPONSE1";
    private static final String REQUEST_ID_USER_EVENT_IMPLICIT = "IMPLICIT1";
    private static final String REQUEST_ID_CHANNELS = "channel2";
    private static final String REQUEST_ID_IMAGE_SEARCH = "image";
    private static final String REQUEST_ID_MORE_LIKE_THIS = "mlt1";
    private static final String REQUEST_ID_NO_SEARCH = "nosearch1";

    /**
     * Values for dclass. buildBaseParams and buildUserEventParams pick one of them through
     * ViewUtil.isTablet.
     */
    private static final String DCLASS_ANDROID_PHONE = "ANDROID_PHONE";
    private static final String DCLASS_ANDROID_TABLET = "ANDROID_TABLET";
    /**
     * Fixed content settings sent as dpg, ao and dopt in both the base and the user-event
     * parameter sets.
     */
    private static final String CONTENT_CLASSIFICATION_SETTING = "R18+";
    private static final String ADULT_CONTENT_SETTING = "N";
    private static final String EXTRA_OPTIONS = "0";
    /**
     * Values for the BLOCKED parameter: NOT_BLOCKED when the controller holds authenticated user
     * data, BLOCKED otherwise.
     */
    private static final String NOT_BLOCKED = "NO";
    private static final String BLOCKED = "YES";
    /**
     * Limit sent by dispatchNoSearchResults, which asks for a single result.
     */
    private static final String NO_SEARCH_LIMIT = "1";

    /**
     * Page size for both more-like-this calls, which always start at offset 0.
     */
    private static final String MORE_LIKE_THIS_LIMIT = "8";
    private static final String NO_OFFSET = "0";

    /**
     * Match-all query and upper bound used to fetch the channel list in one request that is cached
     * for an hour.
     */
    private static final String SEARCH_CHANNELS_QUERY = "*:*";
    public static final String SEARCH_CHANNELS_LIMIT = "1000";

    private static final String IMAGE_SEARCH_FIELDS = "images";

    /**
     * Base sfx filter. addSearchParams places it first in sfxType, ahead of the option flags and
     * ratings.
     */
    private static final String SFX = "type:LINEAR";

    /**
     * List ids that are appended, after an underscore, to the hardware id or the region hash to
     * form a UserList's first field.
     */
    private static final String USER_LIST_LIVE_SUBSCRIPTION = "LIVE_SUB_IDS";
    private static final String USER_LIST_LIVE_TERRESTRIAL = "LIVE_DTT_IDS";
    private static final String USER_LIST_FAVOURITE = "FAV_IDS";

    /**
     * List names for a signed-in user. For a signed-out user the terrestrial list reuses the
     * LIVE_DTT_IDS id as its name.
     */
    private static final String USER_LIST_LIVE_SUBSCRIPTION_NEW = "Subscription";
    private static final String USER_LIST_LIVE_TERRESTRIAL_NEW = "Terrestrial";
    private static final String USER_LIST_FAVOURITE_NEW = "Favourites";

    private static final String PRODUCT_ID_GARVOTRO_GUIDE = "FOXTELTVGuide";

    public static final String PARAM_HW_ID = "hwid";
    public static final String PARAM_GARVOTRO_ID = "fxid";
    public static final String PARAM_ACCOUNT_ID = "aid";
    public static final String PARAM_REQUEST_ID = "rid";
    public static final String PARAM_REGION = "REGION";
    public static final String PARAM_SCHEDULE_QUERY = "scheduleQuery";
    public static final String PARAM_EXTRA_OPTIONS = "dopt";
    public static final String PARAM_DEVICE_CLASS = "dclass";
    public static final String PARAM_PRODUCT = "prod";
    public static final String PARAM_CLIENT_VERSION = "swver";
    public static final String PARAM_CONTENT_CLASSIFICATION_SETTING = "dpg";
    public static final String PARAM_ADULT_CONTENT_SETTING = "ao";
    public static final String PARAM_BLOCKED = "BLOCKED";
    public static final String PARAM_DEVICE = "device";
    public static final String PARAM_SFX = "sfx";
    public static final String PARAM_SEARCH_QUERY = "fx";
    public static final String PARAM_SEARCH_QUERY_FOR_MANUAL_ONLY = "fq";
    public static final String PARAM_SEARCH_Q = "q";
    public static final String PARAM_LIMIT = "limit";
    public static final String PARAM_PROGRAM_ID = "mlt";
    public static final String PARAM_OFFSET = "offset";
    public static final String PARAM_SEARCH_SORT = "sort";
    public static final String PARAM_IDM = "idm";
    public static final String PARAM_PROVIDER_ID = "ProviderID";
    public static final String PARAM_UTC_OFFSET = "utcoffset";
    public static final String PARAM_FIELDS = "fp";

    /**
     * Query id shared by every caller. While it is non-null, dispatchQueryEvent sends explicit
     * events that carry it; while it is null, it sends implicit events.
     */
    private static String mQueryId = null;

    private SearchAndRecommendationDispatcher() {
    }

    /**
     * Writes fx, sfx and possibly fq into queryParameters. Free text, or text without an
     * eventTitle or service.brandName field, goes into fx with a match-all sfx. A non-free field
     * query goes into sfx, and fx becomes *:*. Example: a free query news with HD only gives
     * fx=news and sfx=(*:*)((type:LINEAR) and isHighDefinition:true). A null parameters object
     * fails on the first flag check.
     */
    public static void addSearchParams(final String query,
            final boolean isFree,
            final AdvancedSearchParameters parameters, final QueryParameters queryParameters) {
        //used for 'or' statements
        StringBuilder fxOrQuery = new StringBuilder();
        fxOrQuery.append(query);

        //if its not one of the regular search or we is has other filter such as advanced search
        if (isFree && (parameters.isClosedCaptionsOnly() || parameters.isHdOnly() ||
                parameters.isLiveEventsOnly() || parameters.isSearchDescription() ||
                parameters.getClassificationList().size() > 0 || parameters.getGenreList().size() > 0
                )
                ) {
            //lets reinit and done dump everything into again to avoid the dumb search behaviour
            fxOrQuery = new StringBuilder();
            fxOrQuery.append(buildHintedSearchValue("title", query));
            fxOrQuery.append(" OR ").append(buildHintedSearchValue("episodeTitle", query));
            fxOrQuery.append(" OR ").append(buildHintedSearchValue("genreName", query));
            fxOrQuery.append(" OR ").append(buildHintedSearchValue("subGenreName", query));
        }

        StringBuilder sfxQuery = new StringBuilder();

        // Field-qualified queries (eventTitle / service.brandName) go into the sfx filter
        // while fx matches everything; all other queries are sent as fx.
        final String noSearchTermQuery = "*:*";
        // Single quotes are backslash-escaped before either branch, so O'Brien is sent as
        // O\'Brien.
        String fixedQuery = query.replace("'", "\\'");
        // The field check is case-insensitive and only runs for non-free queries. A free query
        // that contains eventTitle therefore still goes to fx.
        if (isFree || !(fixedQuery.toLowerCase().contains("eventtitle") || fixedQuery.toLowerCase()
                .contains("service.brandname"))) {
            // sfxQuery starts empty, so appendQueryBlock turns it into (*:*).
            appendQueryBlock(sfxQuery, noSearchTermQuery);
            queryParameters.add(PARAM_SEARCH_QUERY, fixedQuery);
        } else {
            // Non-free example: dispatchSearch with field eventTitle and query Foo passes
            // eventTitle:"Foo", which lands here unchanged, while fx is sent as *:*.
            sfxQuery.append(fixedQuery);
            queryParameters.add(PARAM_SEARCH_QUERY, noSearchTermQuery);
        }

        // Each selected genre becomes a quoted genreName term, and the terms are joined with OR.
        // Example: Drama and News give genreName:"Drama" OR genreName:"News".
        StringBuilder sfxGenre = new StringBuilder();
        for (String genre : parameters.getGenreList()) {
            if (sfxGenre.length() > 0) {
                sfxGenre.append(" OR ");
            }
            // The replacements work on substrings. Movies & Drama becomes Movie and Drama before
            // it is quoted.
            genre = genre.replace("Movies", "Movie");
            genre = genre.replace("&", "and");
            sfxGenre.append("genreName:\"").append(genre).append("\"");
        }
        appendQueryBlock(fxOrQuery, sfxGenre);
        // The genre clause is sent separately as fq only for free searches that have at least one
        // genre. Non-free searches send no fq.
        if (isFree) {
            if (sfxGenre.length() > 0) {
                queryParameters.add(PARAM_SEARCH_QUERY_FOR_MANUAL_ONLY, sfxGenre.toString());
            }
        }
        StringBuilder sfxType = new StringBuilder();

        // sfxType is empty at this point, so it becomes (type:LINEAR) with no leading AND.
        appendQueryBlock(sfxType, SFX);

        // The flags are appended with a lowercase and, outside any new parentheses. Live plus
        // captions gives (type:LINEAR) and isLiveEvent:true and hasClosedCaptions:true.
        if (parameters.isLiveEventsOnly()) {
            sfxType.append(" and isLiveEvent:true");
        }
        if (parameters.isHdOnly()) {
            sfxType.append(" and isHighDefinition:true");
        }
        if (parameters.isClosedCaptionsOnly()) {
            sfxType.append(" and hasClosedCaptions:true");
        }

        //ratings
        final StringBuilder classificationStringBuilder = new StringBuilder();
        // Ratings are joined with OR. M and PG give classification:M OR classification:PG.
        for (String classificationString : parameters.getClassificationList()) {
            if (classificationStringBuilder.length() > 0) {
                classificationStringBuilder.append(" OR ");
            }
            classificationStringBuilder.append("classification:").append(classificationString);
        }

        // appendQueryBlock wraps what is already there. (type:LINEAR) plus the rating clause
        // becomes ((type:LINEAR)) AND (classification:M OR classification:PG). An empty rating
        // list leaves sfxType unchanged.
        appendQueryBlock(sfxType, classificationStringBuilder);

        // sfxQuery and sfxType are joined with nothing between them. For example, (*:*) and
        // (type:LINEAR) are sent as (*:*)(type:LINEAR).
        queryParameters.add(PARAM_SFX, sfxQuery.append(sfxType).toString());

    }

    /**
     * Produces key:"value" with no escaping of the value. title and news give title:"news".
     */
    private static String buildHintedSearchValue(final String key, final String value) {
        return String.format("%s:\"%s\"", key, value);
    }

    /**
     * Only a null list is skipped. An empty list is still added and posted.
     */
    private static void addUserList(final ArrayList<UserList> userLists, final String hwid,
            final String listName, final List<String> listValue) {
        if (listValue != null) {
            userLists.add(new UserList(hwid, listName, listValue));
        }
    }

    /**
     * Appends block as a parenthesised block, ANDed onto whatever the builder already holds. The
     * existing content is wrapped first, so "(a)" plus "b" becomes "((a)) AND (b)". An empty
     * builder just gets "(b)", and an empty block leaves the builder untouched.
     */
    private static void appendQueryBlock(final StringBuilder builder, final CharSequence block) {
        if (block.length() > 0) {
            if (builder.length() > 0) {
                builder.insert(0, "(");
                builder.append(") AND ");
            }
            builder.append("(").append(block).append(")");
        }
    }

    /**
     * Builds the identity, device and content-setting parameters shared by every search request.
     * The controller must already hold a Garvotro id, because it is dereferenced without a null
     * check. A null ctx falls back to MainActivity.get().
     */
    public static QueryParameters buildBaseParams(Context ctx) {
        final EPGController epgController = EPGController.getInstance();
        final QueryParameters parameters = new QueryParameters();
        final AuthenticateUserResponse.GarvotroId garvotroId = epgController.getGarvotroId();
        if (ctx == null) {
            ctx = MainActivity.get();
        }
        parameters.add(PARAM_GARVOTRO_ID, garvotroId.toString());
        parameters.add(PARAM_HW_ID, getHWID(ctx));
        parameters.add(PARAM_IDM, garvotroId.getIdm());
        parameters.add(PARAM_ACCOUNT_ID, garvotroId.getAccountId());
        parameters.add(PARAM_DEVICE, Build.MANUFACTURER + "-" + Build.MODEL);
        if (ViewUtil.isTablet(ctx.getResources())) {
            parameters.add(PARAM_DEVICE_CLASS, DCLASS_ANDROID_TABLET);
        } else {
            parameters.add(PARAM_DEVICE_CLASS, DCLASS_ANDROID_PHONE);
        }
        parameters.add(PARAM_PRODUCT, PRODUCT_ID_GARVOTRO_GUIDE);
        parameters.add(PARAM_CLIENT_VERSION, getAppVersion(
                ctx));
        parameters.add(PARAM_CONTENT_CLASSIFICATION_SETTING,
                CONTENT_CLASSIFICATION_SETTING);
        parameters.add(PARAM_ADULT_CONTENT_SETTING, ADULT_CONTENT_SETTING);
        parameters.add(PARAM_EXTRA_OPTIONS, EXTRA_OPTIONS);
        // The BLOCKED value depends on whether the controller holds authenticated user data at the
        // moment this is called.
        parameters.add(PARAM_BLOCKED, getBlocked());

        parameters.add(PARAM_UTC_OFFSET, getSystemTimeZone());

        // A stored id of -1 is replaced by the fixed id 8336. The region is sent only as the MD5
        // hash of REALM followed by the id, for example the hash of REALM8336.
        long realmId = RegionDataHelper.getRegionId(ctx);
        if (realmId == -1) {
            realmId = 8336;
        }

        // If MD5 is unavailable, the REGION parameter is left out, and the other parameters are
        // still returned.
        try {
            parameters.add(PARAM_REGION, EncodingUtil.getMd5Hash("REALM" + Long.toString(realmId)));
        } catch (NoSuchAlgorithmException e) {
            // can't do anything
        }
        return parameters;
    }

    /**
     * Puts a backslash before each search-syntax character in the list and copies every other
     * character unchanged. C++ becomes C\+\+ and a:b becomes a\:b. Quote characters are not in the
     * list. A null query throws on toCharArray.
     */
    public static String escapeSpecialCharacters(final String query) {
        StringBuilder result = new StringBuilder();

        for (char c : query.toCharArray()) {
            switch (c) {
                case '+':
                case '-':
                case '&':
                case '|':
                case '!':
                case '(':
                case ')':
                case '{':
                case '}':
                case '[':
                case ']':
                case '^':
                case '~':
                case '*':
                case '?':
                case ':':
                case '\\':
                case ';':
                    // There is no break, so each listed case falls through to default. The
                    // backslash is added here and the character itself is appended below.
                    result.append("\\");
                default:
                    break;
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Sends 0 as the client version when the package lookup fails.
     */
    private static String getAppVersion(final Context ctx) {
        try {
            return BootstrapHelper.getAppVersion(ctx, false);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    private static String getBlocked() {
        return (EPGController.getInstance().getAuthUserData() != null ? NOT_BLOCKED : BLOCKED);
    }

    /**
     * Hashes the id from UUIDHelper with MD5. If MD5 is unavailable, the preset hash is returned
     * instead. A null ctx falls back to MainActivity.get() before the id is read.
     */
    private static String getHWID(Context ctx) {
        String deviceHWID = "d41d8cd98f00b204e9800998ecf8427e";
        try {
            if (ctx == null) {
                ctx = MainActivity.get();
            }
            deviceHWID = EncodingUtil.getMd5Hash(UUIDHelper.getUUID(ctx));
        } catch (NoSuchAlgorithmException e) {
            // keep the default hash
        }
        return deviceHWID;
    }

    /**
     * Formats the zone offset now in effect, including daylight saving, as a sign plus hhmm.
     * Example: 37,800,000 ms gives 10 hours and 630 % 60 = 30 minutes, so +1030. Example:
     * -12,600,000 ms gives -3 and -30, which become absolute values, so -0330.
     */
    private static String getSystemTimeZone() {
        final TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(System.currentTimeMillis());
        // The sign is taken before the parts are made positive by Math.abs, because integer
        // division of a negative offset yields negative hours and minutes.
        int p = offset >= 0 ? 1 : -1;
        final int hours = Math.abs((offset / (60 * 60 * 1000) % 24));
        final int min = Math.abs((offset / (60 * 1000) % 60));
        return (p == 1 ? "+" : "-") + String.format("%02d%02d", hours, min);
    }

    /**
     * Builds className / version ( label, Android release, model, Unknown ) for event bodies. The
     * last field is always the literal Unknown.
     */
    private static String getUserAgent(final SpiceManagerProvider provider) {
        final StringBuilder sb = new StringBuilder();
        final ApplicationInfo applicationInfo = provider.getContext()
                .getApplicationInfo();
        final PackageManager packageManager = provider.getContext().getPackageManager();

        sb.append(applicationInfo.className).append(" / ");
        String packageName = provider.getContext().getPackageName();
        String version = "Unknown";
        String app = "Unknown";
        try {
            // If getPackageInfo throws, the label lookup after it is skipped too, so both version
            // and app stay Unknown.
            version = packageManager.getPackageInfo(packageName, 0).versionName;
            app = (String) packageManager
                    .getApplicationLabel(provider.getContext()
                            .getApplicationInfo());
        } catch (PackageManager.NameNotFoundException e) {
            // version name unavailable, keep "Unknown"
        }

        sb.append(version).append(" ( ").append(app).append(", ")
                .append("Android ").append(Build.VERSION.RELEASE).append(", ")
                .append(Build.MODEL).append(", ").append("Unknown").append(
                        " )");
        return sb.toString();
    }

    /**
     * Passing null switches dispatchQueryEvent back to implicit events.
     */
    public static void setQueryId(final String queryId) {
        mQueryId = queryId;
    }

    /**
     * Returns a channel-list request without dispatching it. The caller must send it. getForEntity
     * is used, and only the body is returned.
     */
    public static JsonRequest<ChannelSearchResult> buildChannelDataRequest(final Context ctx,
            final RequestListener<ChannelSearchResult> listener) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "cores/channels-garvotro/search";
        QueryParameters parameters = buildBaseParams(ctx);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_CHANNELS);
        parameters.add(PARAM_SEARCH_Q, SEARCH_CHANNELS_QUERY);
        parameters.add(PARAM_LIMIT, SEARCH_CHANNELS_LIMIT);

        JsonRequest<ChannelSearchResult> searchRequest = new JsonRequest<ChannelSearchResult>(
                url, parameters, ChannelSearchResult.class, listener) {
            @Override
            protected ChannelSearchResult requestResult() throws IOException {
                ResponseEntity<ChannelSearchResult> entity = getRestTemplate()
                        .getForEntity(buildURI(), getResultType());
                return entity.getBody();
            }
        };
        // 1000 * 60 * 60 = 3,600,000 ms, which is one hour.
        searchRequest.setCacheDurationMillis(1000 * 60 * 60);
        return searchRequest;
    }

    /**
     * Looks up image metadata for the given channel tags. It dispatches at once and also returns
     * the request.
     */
    public static JsonRequest<SearchImagesResult> dispatchImageSearch(
            final SpiceManagerProvider provider,
            final RequestListener<SearchImagesResult> listener, final String... channelTags) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "taps/assets/metadata/images";
        QueryParameters parameters = buildBaseParams(provider.getContext());
        boolean first = true;
        final StringBuilder sb = new StringBuilder();
        // Tags are joined as id:A OR id:B. With no tags, fx is sent as an empty string.
        for (String tag : channelTags) {
            if (first) {
                first = false;
            } else {
                sb.append(" OR ");
            }
            sb.append("id:").append(tag);
        }
        parameters.add(PARAM_SEARCH_QUERY, sb.toString());
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_IMAGE_SEARCH);

        JsonRequest<SearchImagesResult> searchRequest = new JsonRequest<SearchImagesResult>(
                url, parameters, SearchImagesResult.class, listener) {
            @Override
            protected SearchImagesResult requestResult() throws IOException {
                return getRestTemplate().getForObject(buildURI(), getResultType());
            }
        };
        searchRequest.setCacheDurationMillis(1000 * 60 * 60);
        JsonDispatcher.dispatchRequest(provider, searchRequest, true);
        return searchRequest;
    }

    /**
     * Fetches up to 8 items related to assetId, passed as mlt, from the keyword endpoint. It
     * dispatches at once and returns the request.
     */
    public static JsonRequest<SearchCollectionResult> dispatchMoreLikeThis(
            final SpiceManagerProvider provider,
            final String assetId,
            final RequestListener<SearchCollectionResult> listener) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "taps/assets/search/keyword";
        QueryParameters parameters = buildBaseParams(provider.getContext());
        parameters.add(PARAM_PROGRAM_ID, assetId);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_MORE_LIKE_THIS);
        parameters.add(PARAM_LIMIT, MORE_LIKE_THIS_LIMIT); //from the detail page we only need
        // maximum 8 to be shown.
        parameters.add(PARAM_OFFSET, NO_OFFSET);

        JsonRequest<SearchCollectionResult> searchRequest = new JsonRequest<SearchCollectionResult>(
                url, parameters, SearchCollectionResult.class, listener) {
            @Override
            protected SearchCollectionResult requestResult() throws IOException {
                return getRestTemplate().getForObject(buildURI(), getResultType());
            }
        };
        searchRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, searchRequest, true);
        return searchRequest;
    }

    /**
     * Uses the same parameters as dispatchMoreLikeThis, but sends them to the ymal endpoint and
     * parses the result as SearchEventScheduleResultNew.
     */
    public static JsonRequest<SearchEventScheduleResultNew> dispatchMoreLikeThisSynopsis(
            final SpiceManagerProvider provider,
            final String assetId,
            final RequestListener<SearchEventScheduleResultNew> listener) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "taps/assets/ymal";
        QueryParameters parameters = buildBaseParams(provider.getContext());
        parameters.add(PARAM_PROGRAM_ID, assetId);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_MORE_LIKE_THIS);
        parameters.add(PARAM_LIMIT, MORE_LIKE_THIS_LIMIT); //from the detail page we only need
        // maximum 8 to be shown.
        parameters.add(PARAM_OFFSET, NO_OFFSET);

        JsonRequest<SearchEventScheduleResultNew> searchRequest = new JsonRequest<SearchEventScheduleResultNew>(
                url, parameters, SearchEventScheduleResultNew.class, listener) {
            @Override
            protected SearchEventScheduleResultNew requestResult() throws IOException {
                return getRestTemplate().getForObject(buildURI(), getResultType());
            }
        };
        searchRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, searchRequest, true);
        return searchRequest;
    }

    /**
     * The search term goes into fx as it is, without escapeSpecialCharacters. No limit is sent,
     * only offset 0.
     */
    public static JsonRequest<AutoSuggestResult> dispatchAutoSuggest(
            final SpiceManagerProvider provider,
            final String searchTerm,
            final RequestListener<AutoSuggestResult> listener) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "taps/assets/search/autosuggest";
        QueryParameters parameters = buildBaseParams(provider.getContext());
        parameters.add(PARAM_SEARCH_QUERY, searchTerm);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_AUTO_SUGGEST);
        parameters.add(PARAM_OFFSET, NO_OFFSET);
        JsonRequest<AutoSuggestResult> searchRequest = new JsonRequest<AutoSuggestResult>(
                url, parameters, AutoSuggestResult.class, listener) {
            @Override
            protected AutoSuggestResult requestResult() throws IOException {
                return getRestTemplate().getForObject(buildURI(), getResultType());
            }
        };
        searchRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, searchRequest, true);
        return searchRequest;
    }

    /**
     * Runs the full addSearchParams search against the keyword endpoint with limit 1 and offset 0.
     * The query is passed through unescaped.
     */
    public static JsonRequest<SearchCollectionResult> dispatchNoSearchResults(
            final SpiceManagerProvider provider,
            final String query, final boolean isFree,
            final AdvancedSearchParameters advanPramsParm,
            final RequestListener<SearchCollectionResult> listener) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "taps/assets/search/keyword";
        QueryParameters parameters = buildBaseParams(provider.getContext());
        parameters.add(PARAM_UTC_OFFSET, getSystemTimeZone());
        addSearchParams(query, isFree, advanPramsParm, parameters);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_SEARCH);
        parameters.add(PARAM_LIMIT, NO_SEARCH_LIMIT);
        parameters.add(PARAM_OFFSET, NO_OFFSET);

        JsonRequest<SearchCollectionResult> searchRequest = new JsonRequest<SearchCollectionResult>(
                url, parameters, SearchCollectionResult.class, listener) {
            @Override
            protected SearchCollectionResult requestResult() throws IOException {
                return getRestTemplate().getForObject(buildURI(), getResultType());
            }
        };
        searchRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, searchRequest, true);
        return searchRequest;
    }

    /**
     * Runs a paged search sorted by start time. With a null fieldName, the query is escaped and
     * always treated as free, whatever isFree says. With a fieldName, it becomes fieldName:"query"
     * and is treated as non-free. Example: fieldName null and query a+b send fx=a\+b to the prefix
     * endpoint.
     */
    public static JsonRequest<SearchEventScheduleResultNew> dispatchSearch(
            final SpiceManagerProvider provider,
            final String query,
            final String fieldName,
            final boolean isFree,
            final AdvancedSearchParameters advanPramsParm, final long offset,
            final RequestListener<SearchEventScheduleResultNew> listener) {
        final QueryParameters parameters = buildBaseParams(provider.getContext());
        if (fieldName == null) {
            addSearchParams(escapeSpecialCharacters(query), true, advanPramsParm, parameters);
        } else {
            // The query is quoted but not escaped here. A fieldName containing eventTitle or
            // service.brandName routes it into sfx in addSearchParams.
            addSearchParams(fieldName + ":\"" + query + "\"", false, advanPramsParm, parameters);
        }

        // offset is the caller's paging position. No limit is sent, so the server chooses the page
        // size.
        parameters.add(PARAM_OFFSET, Long.toString(offset));

        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_SEARCH);
        parameters.add(PARAM_SCHEDULE_QUERY, "false");
        parameters.add(PARAM_SEARCH_SORT, SEARCH_SORT_START_TIME);
        // only non-free, field-qualified searches use the keyword endpoint
        final boolean isPrefixLine = isFree || fieldName == null;
        final String url =
                ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                        (isPrefixLine ? "taps/assets/search/prefix"
                                : "taps/assets/search/keyword");
        final JsonRequest<SearchEventScheduleResultNew> searchRequest =
                new JsonRequest<SearchEventScheduleResultNew>(
                        url, parameters, SearchEventScheduleResultNew.class, listener) {
                    @Override
                    protected SearchEventScheduleResultNew requestResult() throws IOException {
                        return getRestTemplate().getForObject(buildURI(), getResultType());
                    }
                };
        searchRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, searchRequest, true);
        return searchRequest;
    }

    /**
     * Posts the user's channel lists to users/<id>/itemlists and returns the request without
     * dispatching it. The body is built once, when this method runs, so later changes to userLists
     * are not sent.
     */
    public static JsonRequest<Void> buildUpdateUserListsRequestNew(final Context ctx,
            final UserLists userLists, final RequestListener<Void> listener) {
        final EPGController epgController = EPGController.getInstance();
        final AuthenticateUserResponse.GarvotroId garvotroId = epgController.getGarvotroId();
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "users/" + garvotroId.toString() + "/itemlists";
        QueryParameters parameters = buildBaseParams(ctx);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_USERS);
        final ArrayList<UserList> user = new ArrayList<>();
        final String hwid = getHWID(ctx);
        // Signed in: up to three lists, keyed by the hashed hardware id, with a null source list
        // skipped. Signed out: only the terrestrial list, keyed by the region hash.
        if (EPGController.getInstance().getAuthUserData() != null) {
            addUserList(user, hwid + '_' + USER_LIST_LIVE_SUBSCRIPTION,
                    USER_LIST_LIVE_SUBSCRIPTION_NEW, userLists.getLiveSubscriptionChannelTags()
            );
            addUserList(user, hwid + '_' + USER_LIST_LIVE_TERRESTRIAL,
                    USER_LIST_LIVE_TERRESTRIAL_NEW, userLists.getLiveTerrestrialChannelTags()
            );
            addUserList(user, hwid + '_' + USER_LIST_FAVOURITE, USER_LIST_FAVOURITE_NEW,
                    userLists.getFavouriteChannelTags()
            );
        } else {
            // Uses the same region fallback and REALM hashing as buildBaseParams, so this key
            // matches the REGION value sent in the parameters.
            long realmId = RegionDataHelper.getRegionId(ctx);
            if (realmId == -1) {
                realmId = 8336;
            }
            String hashValue = "";
            try {
                hashValue = EncodingUtil.getMd5Hash("REALM" + Long.toString(realmId));
            } catch (NoSuchAlgorithmException e) {
                // can't do anything
            }
            addUserList(user, hashValue + '_' + USER_LIST_LIVE_TERRESTRIAL,
                    USER_LIST_LIVE_TERRESTRIAL, userLists.getLiveTerrestrialChannelTags()
            );
        }

        // The captured list is posted as the request body, and the listener receives a null-bodied
        // Void result.
        JsonRequest<Void> request = new JsonRequest<Void>(url, parameters, Void.class, listener) {
            @Override
            protected Void requestResult() throws IOException {
                ResponseEntity<Void> result = getRestTemplate().postForEntity(
                        buildURI(), user, Void.class);
                return result.getBody();
            }
        };
        request.setCacheDurationMillis(-1);
        return request;
    }

    /**
     * Posts the channel lists for the current Garvotro id. The caller has to dispatch the returned
     * request.
     */
    public static JsonRequest<Void> buildUpdateUserListsRequest(final Context ctx,
            final UserLists userLists, final RequestListener<Void> listener) {
        final EPGController epgController = EPGController.getInstance();
        final AuthenticateUserResponse.GarvotroId garvotroId = epgController.getGarvotroId();
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "users/" + garvotroId.toString() + "/itemlists";
        QueryParameters parameters = buildBaseParams(ctx);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_USERS);
        final ArrayList<UserList> user = new ArrayList<>();
        final String hwid = getHWID(ctx);
        // Same branching as buildUpdateUserListsRequestNew, with the same ids, names and bodies,
        // whether or not a user is authenticated.
        if (EPGController.getInstance().getAuthUserData() != null) {
            addUserList(user, hwid + '_' + USER_LIST_LIVE_SUBSCRIPTION,
                    USER_LIST_LIVE_SUBSCRIPTION_NEW, userLists.getLiveSubscriptionChannelTags()
            );
            addUserList(user, hwid + '_' + USER_LIST_LIVE_TERRESTRIAL,
                    USER_LIST_LIVE_TERRESTRIAL_NEW, userLists.getLiveTerrestrialChannelTags()
            );
            addUserList(user, hwid + '_' + USER_LIST_FAVOURITE, USER_LIST_FAVOURITE_NEW,
                    userLists.getFavouriteChannelTags()
            );
        } else {
            long realmId = RegionDataHelper.getRegionId(ctx);
            if (realmId == -1) {
                realmId = 8336;
            }
            String hashValue = "";
            try {
                hashValue = EncodingUtil.getMd5Hash("REALM" + Long.toString(realmId));
            } catch (NoSuchAlgorithmException e) {
                // can't do anything
            }
            addUserList(user, hashValue + '_' + USER_LIST_LIVE_TERRESTRIAL,
                    USER_LIST_LIVE_TERRESTRIAL, userLists.getLiveTerrestrialChannelTags()
            );
        }

        JsonRequest<Void> request = new JsonRequest<Void>(url, parameters, Void.class, listener) {
            @Override
            protected Void requestResult() throws IOException {
                ResponseEntity<Void> result = getRestTemplate().postForEntity(
                        buildURI(), user, Void.class);
                return result.getBody();
            }
        };
        request.setCacheDurationMillis(-1);
        return request;
    }

    /**
     * Registers the current Garvotro id as a user. The controller must hold a Garvotro id, because it
     * is dereferenced without a null check.
     */
    public static JsonRequest<Void> buildUpdateUserRequest(final Context ctx,
            final RequestListener<Void> listener) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "users";
        QueryParameters parameters = buildBaseParams(
                ctx == null ? MainActivity.get() : ctx);
        parameters.add(PARAM_REQUEST_ID, REQUEST_ID_USERS);

        // The body is a one-element list that holds only the Garvotro id string.
        final ArrayList<User> user = new ArrayList<>();
        user.add(new User(EPGController.getInstance().getGarvotroId().toString()));

        JsonRequest<Void> request = new JsonRequest<Void>(url, parameters, Void.class, listener) {
            @Override
            protected Void requestResult() throws IOException {
                ResponseEntity<Void> result = getRestTemplate().postForEntity(
                        buildURI(), user, Void.class);
                return result.getBody();
            }
        };
        request.setCacheDurationMillis(-1);
        return request;
    }

    /**
     * Builds the user-event parameter set, which shares identity and device fields with
     * buildBaseParams. It omits utcoffset, REGION and BLOCKED. ctx must be non-null because its
     * resources are read directly. The controller must hold a Garvotro id.
     */
    public static QueryParameters buildUserEventParams(final Context ctx,
            final String requestID, final String channelTag) {
        final QueryParameters response = new QueryParameters();
        response.add(PARAM_REQUEST_ID, requestID);
        AuthenticateUserResponse.GarvotroId garvotroId = EPGController.getInstance().getGarvotroId();
        response.add(PARAM_GARVOTRO_ID, garvotroId.toString());
        response.add(PARAM_IDM, garvotroId.getIdm());
        response.add(PARAM_ACCOUNT_ID, garvotroId.getAccountId());
        response.add(PARAM_HW_ID, getHWID(ctx));
        response.add(PARAM_DEVICE, Build.MANUFACTURER + "-" + Build.MODEL);
        response.add(PARAM_PRODUCT, PRODUCT_ID_GARVOTRO_GUIDE);
        if (ViewUtil.isTablet(ctx.getResources())) {
            response.add(PARAM_DEVICE_CLASS, DCLASS_ANDROID_TABLET);
        } else {
            response.add(PARAM_DEVICE_CLASS, DCLASS_ANDROID_PHONE);
        }
        response.add(PARAM_CLIENT_VERSION, getAppVersion(ctx));
        response.add(PARAM_CONTENT_CLASSIFICATION_SETTING,
                CONTENT_CLASSIFICATION_SETTING);
        response.add(PARAM_ADULT_CONTENT_SETTING, ADULT_CONTENT_SETTING);
        response.add(PARAM_EXTRA_OPTIONS, EXTRA_OPTIONS);
        // ProviderID is added only for implicit events. Explicit events carry the channel tag in
        // their body instead.
        if (requestID.equals(REQUEST_ID_USER_EVENT_IMPLICIT)) {
            response.add(PARAM_PROVIDER_ID, channelTag);
        }
        return response;
    }

    /**
     * Posts one explicit response event to responseEvents. The event holds the current mQueryId,
     * the program, the current time, the Garvotro id, the user agent, and a two-item list of the
     * query and the channel tag. No listener is attached, so the outcome is not reported back.
     */
    public static void dispatchExplicitEvent(final String programId,
            final String query, final String channelTag,
            final SpiceManagerProvider provider) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "responseEvents";
        final QueryParameters params = buildUserEventParams(provider.getContext(),
                REQUEST_ID_USER_EVENT_EXPLICIT, channelTag);

        final ArrayList<QueryResponseExplicitBody> body = new ArrayList<>();
        final AuthenticateUserResponse.GarvotroId garvotroId = EPGController.getInstance()
                .getGarvotroId();
        body.add(new QueryResponseExplicitBody(mQueryId, programId,
                System.currentTimeMillis(), garvotroId.toString(), getUserAgent(provider),
                Arrays.asList(new String[] { query, channelTag })));
        JsonRequest<Void> newRequest = new JsonRequest<Void>(url, params, Void.class, null) {
            @Override
            protected Void requestResult() throws IOException {
                ResponseEntity<Void> response = getRestTemplate().postForEntity(
                        buildURI(), body, Void.class);
                return response.getBody();
            }
        };
        newRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, newRequest, true);
    }

    /**
     * Posts one implicit event to implicitEvents, with the program, the time, the Garvotro id, the
     * user agent and the query. The channel tag travels as ProviderID. No listener is attached.
     */
    public static void dispatchImplicitEvent(final String query,
            final String programId, final String channelTag, final SpiceManagerProvider provider) {
        String url = ApiConfig.ApiField.GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL.toString() +
                "implicitEvents";
        final QueryParameters params = buildUserEventParams(provider.getContext(),
                REQUEST_ID_USER_EVENT_IMPLICIT, channelTag);
        final ArrayList<QueryResponseImplicitBody> body = new ArrayList<>();
        final AuthenticateUserResponse.GarvotroId garvotroId = EPGController.getInstance()
                .getGarvotroId();
        body.add(new QueryResponseImplicitBody(programId, System.currentTimeMillis(),
                garvotroId.toString(), getUserAgent(provider), query));
        JsonRequest<Void> newRequest = new JsonRequest<Void>(url, params, Void.class, null) {
            @Override
            protected Void requestResult() throws IOException {
                ResponseEntity<Void> response = getRestTemplate().postForEntity(
                        buildURI(), body, Void.class);
                return response.getBody();
            }
        };
        newRequest.setCacheDurationMillis(-1);
        JsonDispatcher.dispatchRequest(provider, newRequest, true);

    }

    /**
     * Reports a query event. It does nothing when provider is null. If the channel id has no data,
     * the tag stays null and is still sent. Example: with mQueryId unset, this sends an implicit
     * event. After setQueryId with a non-null id, it sends an explicit event that carries that id.
     */
    public static void dispatchQueryEvent(final String query, final String programId,
            final long channelId, final SpiceManagerProvider provider) {
        if (provider != null) {
            String channelTag = null;
            try {
                channelTag = EPGData.getInstance().getChannelTagByChannelId(channelId);
            } catch (EPGData.NoDataException e) {
                // channel tag stays null
            }
            if (mQueryId == null) {
                dispatchImplicitEvent(query, programId, channelTag, provider);
            } else {
                dispatchExplicitEvent(programId, query, channelTag, provider);
            }
        }
    }
}
