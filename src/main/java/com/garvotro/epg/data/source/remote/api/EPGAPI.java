/*
 * Declares Retrofit calls to the programme guide service: event details, more airings, alternate
 * episodes, grid search, account initialise and details, and a record request, plus raw channel
 * icon downloads. Single calls send their request on subscription; the icon downloads and one
 * details call return Call, which the caller executes or enqueues.
 */
package com.garvotro.epg.data.source.remote.api;

import com.garvotro.epg.model.epg.AccountDetailsResponse;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.model.epg.SearchEventsNew;
import com.garvotro.epg.model.epg.request.EPGServiceRequest;
import com.garvotro.epg.model.epg.request.EPGServiceResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.Single;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface EPGAPI {

    /**
     * Relative paths below resolve against the base URL the Retrofit instance was built with; no
     * annotation here refers to this constant.
     */
    static final String EPG_API_ROOT_PATH = "/epg-service/rest/v3";
    @GET("events/details/")
    Single<ListOfEventDetailsWrapper> getEventDetailsForSynopsisView(@QueryMap Map<String, String> options);

    /**
     * Same endpoint as the Single above, returned as a Call for callers that execute or
     * enqueue it directly.
     */
    @GET("events/details/")
    Call<ListOfEventDetailsWrapper> getProgramEventDetails(@QueryMap Map<String, String> options);

    @GET("events/")
    Single<GetEventsResponseWrapper> getMoreTimes(@QueryMap Map<String, String> options);

    /**
     * The long id is written into the path as its decimal string.
     */
    @GET("events/{eventId}/alternateEpisodes")
    Single<ListOfEventDetailsWrapper> getAlternateEpisodes(@Path("eventId") long eventId, @QueryMap Map<String, String> options);

    @POST("events/search")
    Single<PagedSearchResultsWrapper> getEventsSearchForVisibleGrid(@Body SearchEventsNew searchEventsNew);

    /**
     * Any URL may be passed, and an absolute one replaces the base URL entirely; the ResponseBody
     * holds an open stream the caller must read and close.
     */
    @GET
    Call<ResponseBody> downloadChannelIcon(@Url String url);

    /**
     * The leading slash drops the base URL's path and resolves from the host root; the name is
     * percent-encoded, so a slash in it cannot add segments.
     */
    @GET("/content/dam/example/shared/channel/{channel_name}")
    Call<ResponseBody> downloadChannelIcon2(@Path("channel_name") String channel_name);

    /**
     * The map is serialized as one JSON-style object body by the converter, not as form fields.
     */
    @POST("accounts/initialise")
    Single<InitialiseEpgOutResponse> doEpgAccountsInitialiseRx(@Body Map<String, String> body);

    @GET("accounts/details/{accountId}")
    Single<AccountDetailsResponse> getEpgAccountsDetailsRx(@Path("accountId") int account_id, @QueryMap Map<String, String> queryParams);

    @POST("record/")
    Single<EPGServiceResponse> stbServiceRequest(@Body EPGServiceRequest epgServiceRequest);

}
