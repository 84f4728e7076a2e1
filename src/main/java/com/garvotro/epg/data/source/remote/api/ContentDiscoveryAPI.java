/*
 * Declares Retrofit calls for search, suggestions, recommendations, image metadata and channel
 * lookup, plus posts that report user events and register users or their item lists. Query-style
 * calls take their parameters from the caller's map, appended as query pairs; Retrofit rejects a
 * null map, key or value. Reads return Single of a parsed result, sent once per subscription;
 * posts return Completable, which signals only success or failure.
 */
package com.garvotro.epg.data.source.remote.api;

import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.model.searchandrecommendation.ChannelSearchResult;
import com.garvotro.epg.model.searchandrecommendation.QueryResponseExplicitBody;
import com.garvotro.epg.model.searchandrecommendation.QueryResponseImplicitBody;
import com.garvotro.epg.model.searchandrecommendation.SearchCollectionResult;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.model.searchandrecommendation.User;
import com.garvotro.epg.model.searchandrecommendation.UserList;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ContentDiscoveryAPI {

    /**
     * The map's iteration order sets the order of the query pairs in the sent URL.
     */
    @GET("taps/assets/search/autosuggest")
    Single<AutoSuggestResult> getAutoSuggest(@QueryMap Map<String, String> options);

    /**
     * Prefix search shares its result type with keyword search and the you-may-also-like call, so
     * callers can handle all three results alike.
     */
    @GET("taps/assets/search/prefix")
    Single<SearchEventScheduleResultNew> getManualSearch(@QueryMap Map<String, String> options);

    @GET("taps/assets/search/keyword")
    Single<SearchEventScheduleResultNew> getKeywordSearch(@QueryMap Map<String, String> options);

    @GET("taps/assets/ymal")
    Single<SearchEventScheduleResultNew> getYouMayAlsoLikeEvents(@QueryMap Map<String, String> options);

    /**
     * Image metadata comes back as its own result type, separate from the event searches.
     */
    @GET("taps/assets/metadata/images")
    Single<SearchImagesResult> getImageSearch(@QueryMap Map<String, String> options);

    // Search More Like This
    @GET("aps/assets/search/keyword")
    Single<SearchCollectionResult> getSearchMoreLikeThis(@QueryMap Map<String, String> options);

    // Implicit
    @POST("implicitEvents")
    Completable hitImplicitEvents(@QueryMap Map<String, String> options, @Body ArrayList<QueryResponseImplicitBody> queryResponseImplicitBodyList);

    /**
     * The list is serialized as the request body by Retrofit's configured converter; Completable
     * discards any response body, so only the HTTP outcome reaches the caller.
     */
    @POST("responseEvents")
    Completable hitExplicitEvents(@QueryMap Map<String, String> options, @Body ArrayList<QueryResponseExplicitBody> queryResponseExplicitBodyList);

    // Register this user for personalised search and recommendation..
    @POST("users")
    Completable registerUserWithSearchAndRecommendation(@QueryMap Map<String, String> options, @Body ArrayList<User> usersList);

    /**
     * The trailing slash is part of the path as sent, and the result type differs from the event
     * searches.
     */
    @GET("cores/channels-example/search/")
    Single<ChannelSearchResult> getCoresChannelList(@QueryMap Map<String, String> options);

    /**
     * Retrofit URL-encodes garvotroId before placing it in the path, so reserved characters in it
     * don't change the path structure.
     */
    @POST("users/{garvotroId}/itemlists")
    Completable updateChannelsListsForUser(@Path("garvotroId") String garvotroId, @QueryMap Map<String, String> options, @Body ArrayList<UserList> userListArrayList);
}
