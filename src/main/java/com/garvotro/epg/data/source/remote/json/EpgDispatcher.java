/*
 * Builds the JSON requests for account details, EPG initialisation, event search, alternate
 * episodes, event details and event lookups against the base REST URL from ApiConfig. Each method
 * fills query parameters or a request body and wraps them in an anonymous JsonRequest. That
 * request's requestResult performs the GET or POST through the service's RestTemplate, and its
 * cache duration is set to -1. The build methods only return the request, while the dispatch
 * methods also hand it to JsonDispatcher.dispatchRequest first. State ids are read from the
 * EPGData singleton when a method is called, so they reflect whatever state it holds at that
 * moment.
 */
package com.garvotro.epg.data.source.remote.json;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.data.source.remote.json.request.JsonRequest;
import com.garvotro.epg.data.source.remote.json.request.QueryParameters;
import com.garvotro.epg.model.epg.AccountDetailsResponse;
import com.garvotro.epg.model.epg.DateRange;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.model.epg.SearchEvents;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.a.c.c_2;

public class EpgDispatcher {


	public static final int NUM_REQUESTS = 20;

	public static final int REQUEST_LIMIT = 1234567;

	/**
	 * These strings are sent as-is as parameter and body key names, so changing one changes what
	 * the server receives.
	 */
	public static final String PARAMS_BOUQUET_ID = "bouquetId";
	public static final String PARAMS_USERNAME = "username";
	public static final String PARAMS_STATE_CODE = "stateCode";
	public static final String PARAMS_INCLUDE_NEIGHBOURING = "includeNeighbouring";
	public static final String PARAMS_REGION_ID = "regionId";
	public static final String PARAMS_EVENT_IDS = "eventIds";
	public static final String PARAMS_PROGRAM_IDS= "programIds";
	public static final String PARAMS_SIMILAR_IDS= "similarIds";
	public static final String PARAMS_GARVOTRO_ACCOUNT_ID= "garvotroAccountId";
	public static final String PARAMS_SERIAL_NUMBER = "serialNumber";
	public static final String PARAMS_SUBBOUQUET_ID = "subBouquetId";
	public static final String PARAM_STATE_ID = "stateId";

	public static JsonRequest<AccountDetailsResponse> buildAccountDetailsRequest(final SpiceManagerProvider spiceManagerProvider,
																					 int garvotroAccountId, final String username, final RequestListener<AccountDetailsResponse> listener) {


		// The account id goes into the path, and the username, when sent, goes into the query
		// string.
		final String url = ApiConfig.ApiField.GARVOTRO_BASE_REST_URL.toString() + "/accounts/details/" + garvotroAccountId;
		QueryParameters params = new QueryParameters();
		// The username parameter is added only when c_2.a(username) returns false.
		if (!c_2.a(username)) {
			params.add(PARAMS_USERNAME, username);
		}
		
		JsonRequest<AccountDetailsResponse> request = new JsonRequest<AccountDetailsResponse>(url, params,
				AccountDetailsResponse.class, listener) {

			// Performs a GET on the URI built from the url and params and decodes the reply into
			// AccountDetailsResponse.
			@Override
			protected AccountDetailsResponse requestResult() throws IOException {
				return getRestTemplate().getForObject(buildURI(), getResultType());
			}
			
		};

		request.setCacheDurationMillis(-1L);
		return request;
	}
	
	public static JsonRequest<InitialiseEpgOutResponse> buildInitialiseEpgRequest(final SpiceManagerProvider spiceManagerProvider,
																					  int garvotroAccountId, final String stateCode, final String serialNumber,
																					  final String username) {

		// All values travel in a map posted as the request body, so the JsonRequest below is given
		// null query parameters.
		final String url = ApiConfig.ApiField.GARVOTRO_BASE_REST_URL.toString() + "/accounts/initialise";
		final Map<String, String> params = new HashMap<>();
		// The account id is sent as text, so 42 becomes "42".
		params.put(PARAMS_GARVOTRO_ACCOUNT_ID, Integer.toString(garvotroAccountId));
		params.put(PARAMS_STATE_CODE, stateCode);
		
		// The serial number and the username are each added only when c_2.a returns false for that
		// value.
		if (!c_2.a(serialNumber)) {
			params.put(PARAMS_SERIAL_NUMBER, serialNumber);
		}

		if (!c_2.a(username)) {
			params.put(PARAMS_USERNAME, username);
		}
		
		/*
		Send the stored region id and neighbour setting when not authenticated
		 */
		if (!EPGData.getInstance().isAuthenticated()) {
			
			// A stored region id of -1 leaves regionId out of the body.
			final long regionId = RegionDataHelper.getRegionId(spiceManagerProvider.getContext());
			if (regionId != -1) {
				params.put(PARAMS_REGION_ID, Long.toString(regionId));
				}

			final boolean searchNeighbours = RegionDataHelper.getIncludeNeighbouringRegions(spiceManagerProvider.getContext());
			// For unauthenticated users the neighbour flag is always sent, as "true" or "false".
			params.put(PARAMS_INCLUDE_NEIGHBOURING, Boolean.toString(searchNeighbours));
		}
		
		JsonRequest<InitialiseEpgOutResponse> request = new JsonRequest<InitialiseEpgOutResponse>(url, (QueryParameters)null,
				InitialiseEpgOutResponse.class) {

			@Override
			protected InitialiseEpgOutResponse requestResult() throws IOException {

				// The map is posted as the body and the reply is decoded into
				// InitialiseEpgOutResponse; the RestTemplate's converters decide how the map is
				// written.
				return getRestTemplate().postForObject(buildURI(), params, getResultType());
			}

		};

		request.setCacheDurationMillis(-1L);
		return request;
	}
	
	public static JsonRequest<PagedSearchResultsWrapper> buildSearchEventRequest(final SpiceManagerProvider spiceManagerProvider,
																				 List<Long> channels, final RequestListener<PagedSearchResultsWrapper> listener,
			
			final DateRange dateRange, Integer limit, int bouquetId, int subBouquetId) throws EPGData.NoDataException {

		final String url = ApiConfig.ApiField.GARVOTRO_BASE_REST_URL.toString() + "/events/search";


		// The search criteria are sent as a POST body rather than as query parameters.
		final SearchEvents searchEvents = new SearchEvents();
		searchEvents.setBouquetId(bouquetId);
		searchEvents.setSubBouquetId(subBouquetId);
		searchEvents.setStateId(EPGData.getInstance().getState().getId());
		searchEvents.setDateRange(dateRange);
		// Fixed criteria: not a series-link start, events in progress included, starting at record
		// 0 with 0 records requested.
		searchEvents.setIsSeriesLinkStart(false);
		searchEvents.setInProgress(true);
		searchEvents.setStartRecordNbr(0);
		searchEvents.setNbrRecordsRequested(0);

		// A null limit leaves the limit unset on SearchEvents.
		if (limit != null) {
			searchEvents.setLimit(limit);
		}
		
		searchEvents.setChannels(channels);

		JsonRequest<PagedSearchResultsWrapper> request = new JsonRequest<PagedSearchResultsWrapper>(url,
				(QueryParameters)null, PagedSearchResultsWrapper.class, listener) {

			@Override
			protected PagedSearchResultsWrapper requestResult() throws IOException {
				return getRestTemplate().postForObject(buildURI(), searchEvents, getResultType());
			}

		};

		request.setCacheDurationMillis(-1L);
		return request;
	}
	
		
	/**
	 * Joins ids with '|' so they fit in one query value: ["1","2","3"] gives "1|2|3", and a single
	 * id gives no separator. A null or empty list returns null, which the callers take as a signal
	 * to omit the parameter.
	 */
	private static String concatenateArgs(List<String> oldArgs) {
		
		String args = null;
		if (oldArgs != null && oldArgs.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (int x = 0; x < oldArgs.size(); x++) {		
				sb.append(oldArgs.get(x));
				if (x < oldArgs.size() - 1)  {
					sb.append("|"); 
				}
				
			}
			args = sb.toString();
		}
		return args;
		
	}

	public static JsonRequest<ListOfEventDetailsWrapper> dispatchAlternateEpisodes(SpiceManagerProvider spiceManagerProvider, long eventId,
                                                                                   int bouquetId, int subBouquetId, RequestListener<ListOfEventDetailsWrapper> listener) throws EPGData.NoDataException {

        // The event id is part of the path, while state, bouquet and sub-bouquet go into the
        // query.
        final String url = ApiConfig.ApiField.GARVOTRO_BASE_REST_URL.toString() + "/events/" + eventId + "/alternateEpisodes";


        QueryParameters qp = new QueryParameters();
        qp.add(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
        qp.add(PARAMS_BOUQUET_ID, Integer.toString(bouquetId));
        qp.add(PARAMS_SUBBOUQUET_ID, Integer.toString(subBouquetId));

        JsonRequest<ListOfEventDetailsWrapper> request = new JsonRequest<ListOfEventDetailsWrapper>(
                url, qp, ListOfEventDetailsWrapper.class, listener) {

            @Override
            protected ListOfEventDetailsWrapper requestResult() throws IOException {
                return getRestTemplate().getForObject(buildURI(), getResultType());
            }

        };


        request.setCacheDurationMillis(-1L);

        // Unlike the build methods, this sends the request right away and then returns it to the
        // caller.
        JsonDispatcher.dispatchRequest(spiceManagerProvider, request, true);
        return request;
    }

	
	public static JsonRequest<ListOfEventDetailsWrapper> dispatchGetEventDetails(SpiceManagerProvider spiceManagerProvider, long eventId, int bouquetId, int subBouquetId,
			RequestListener<ListOfEventDetailsWrapper> listener) throws EPGData.NoDataException {

		final String url = ApiConfig.ApiField.GARVOTRO_BASE_REST_URL.toString() + "/events/details";


		QueryParameters qp = new QueryParameters();
		qp.add(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
		// Only one event id is requested here, under the same eventIds key that dispatchGetEvents
		// fills with a joined list.
		qp.add(PARAMS_EVENT_IDS, Long.toString(eventId));
		qp.add(PARAMS_BOUQUET_ID, Integer.toString(bouquetId));
		qp.add(PARAMS_SUBBOUQUET_ID, Integer.toString(subBouquetId));

		JsonRequest<ListOfEventDetailsWrapper> request = new JsonRequest<ListOfEventDetailsWrapper>(
				url, qp, ListOfEventDetailsWrapper.class, listener) {

			@Override
			protected ListOfEventDetailsWrapper requestResult() throws IOException {
				return getRestTemplate().getForObject(buildURI(), getResultType());
			}

		};

		request.setCacheDurationMillis(-1L);

		JsonDispatcher.dispatchRequest(spiceManagerProvider, request, true);
		return request;
	}

	/**
	 * Dispatch a get events call
	 * @param spiceManagerProvider the provider requesting the data
	 * @param eventIds list of event ids
	 * @param programIds list of program ids
	 * @param similarIds list of similar ids
	 */
	public static JsonRequest<GetEventsResponseWrapper> dispatchGetEvents(SpiceManagerProvider spiceManagerProvider, List<String> eventIds,
			List<String> programIds, List<String> similarIds, int bouquetId, int subBouquetId, RequestListener<GetEventsResponseWrapper> listener) throws EPGData.NoDataException {

		final String url = ApiConfig.ApiField.GARVOTRO_BASE_REST_URL.toString() + "/events";


		QueryParameters qp = new QueryParameters();
		qp.add(PARAM_STATE_ID, Long.toString(EPGData.getInstance().getState().getId()));
		qp.add(PARAMS_BOUQUET_ID, Integer.toString(bouquetId));
		qp.add(PARAMS_SUBBOUQUET_ID, Integer.toString(subBouquetId));


		// The three id lists are added in the order similar, program, event, each only when it has
		// entries; args is reused for each.
		String args = concatenateArgs(similarIds);
		if (args != null) {
			qp.add(PARAMS_SIMILAR_IDS, args);
		}
		
		args = concatenateArgs(programIds);
		if (args != null) {
			qp.add(PARAMS_PROGRAM_IDS, args);
		}
		
		args = concatenateArgs(eventIds);
		if (args != null) {
			qp.add(PARAMS_EVENT_IDS, args);
		}

		JsonRequest<GetEventsResponseWrapper> request = new JsonRequest<GetEventsResponseWrapper>(
				url, qp, GetEventsResponseWrapper.class, listener) {

			@Override
			protected GetEventsResponseWrapper requestResult() throws IOException {
				return getRestTemplate().getForObject(buildURI(), getResultType());
			}

		};

		request.setCacheDurationMillis(-1L);

		JsonDispatcher.dispatchRequest(spiceManagerProvider, request, true);
		return request;
	}


	/**
	 * Dispatch a search request for a single channel over a range of days
	 * @param spiceManagerProvider the requesting provider
	 * @param serviceLineId the channel to search
	 * @param listener the request listener
	 * @param startDayOffset days from today to start the search
	 * @param endDayOffset days after the start to end the search
	 */
	public static JsonRequest<PagedSearchResultsWrapper> dispatchSearchEventRequest(SpiceManagerProvider spiceManagerProvider, long serviceLineId,
                                                                                    final RequestListener<PagedSearchResultsWrapper> listener, final int startDayOffset, final int endDayOffset, int bouquetId, int subBouquetId) throws EPGData.NoDataException {
		
		// The start is the current time when startDayOffset is zero or negative; otherwise it is
		// midnight of the day that many days ahead.
		Calendar cal = Calendar.getInstance();
		
		if (startDayOffset > 0) {
			cal.add(Calendar.DATE, startDayOffset);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
			cal.getTimeInMillis();
		}
		
		Calendar endcal = Calendar.getInstance();
		endcal.setTime(cal.getTime());
		// The end is 23:59 on the day endDayOffset days after the start day, and Calendar rolls
		// over month ends, so day 31 plus 1 becomes the 1st of the next month. For example,
		// offsets 2 and 1 search from midnight two days ahead to 23:59 three days ahead.
		endcal.set(endcal.get(Calendar.YEAR), endcal.get(Calendar.MONTH), endcal.get(Calendar.DATE)+endDayOffset, 23, 59);
		
		DateRange range = new DateRange();
		range.setStartDate(cal.getTime());
		range.setEndDate(endcal.getTime());
		
		// Wraps the single channel in a list and passes a null limit, so the search carries no
		// limit.
		return dispatchSearchEventRequest(spiceManagerProvider, Arrays.asList(Long.valueOf(serviceLineId)), listener, range, null, bouquetId, subBouquetId);
		
	}
	
	
	/**
	 * Dispatch a search request on a list of channels
	 * @param spiceManagerProvider the requesting provider
	 * @param channels the channels to search
	 * @param listener the request listener
	 */
	public static JsonRequest<PagedSearchResultsWrapper> dispatchSearchEventRequest(SpiceManagerProvider spiceManagerProvider, List<Long> channels,
                                                                                    final RequestListener<PagedSearchResultsWrapper> listener, final DateRange dateRange, Integer limit, int bouquetId, int subBouquetId) throws EPGData.NoDataException {

		// Builds through buildSearchEventRequest so both search paths share the same body, then
		// dispatches it.
		JsonRequest<PagedSearchResultsWrapper> request = buildSearchEventRequest(spiceManagerProvider, channels, listener, dateRange, limit, bouquetId, subBouquetId);
		
		JsonDispatcher.dispatchRequest(spiceManagerProvider, request, true);
		return request;
	}
}
