package com.garvotro.epg.data.source.remote.json.request;

import android.util.Pair;

import com.garvotro.epg.data.source.remote.json.SpiceManagerProvider;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * Base for RoboSpice requests to the JSON API. It holds the URL, query parameters, listener, cache
 * settings and timeouts, and subclasses do the fetch in requestResult.
 */
public abstract class JsonRequest<RESULT> extends SpringAndroidSpiceRequest<RESULT> implements
		JsonConstants {

	private static final String TAG = JsonRequest.class.getSimpleName();

	private String mUrl;

	private QueryParameters mParams;
	
	private RequestListener<RESULT> mListener;
	
	private boolean mIgnoreResponse = false;
	
	private int mFailureCount = 0;
	
	/**
	 * Default cache lifetime is one minute (60,000 ms). -1 makes JsonDispatcher execute without
	 * caching.
	 */
	private long mCacheDurationMillis = 60000L;
	
	private String mCacheKey;
	
	private SpiceManagerProvider mSpiceManagerProvider;
	
	/**
	 * Zero means no timeout; both timeout setters clamp negative values to zero.
	 */
	private int mConnectTimeout = 0;
	
	private int mReadTimeout = 0;

	/**
	 * This constructor leaves the listener null until setListener is called, and JsonDispatcher
	 * passes getListener() straight to execute.
	 */
	public JsonRequest(String pBaseURL, QueryParameters pParams, Class<RESULT> pResultClass) {
		super(pResultClass);
		mUrl = pBaseURL;
		mParams = pParams;
	}

	public JsonRequest(String pBaseURL, QueryParameters pParams, Class<RESULT> pResultClass,
			RequestListener<RESULT> pListener) {
		super(pResultClass);
		mUrl = pBaseURL;
		mParams = pParams;
		mListener = pListener;
	}

	/** {@inheritDoc} */
	@Override
	public final RESULT loadDataFromNetwork() throws Exception {
		return requestResult();
	}

	/**
	 * Return the result if the network retrieval actually succeeded. Throw an exception only
	 * when there was a permanent error retrieving the data.
	 *
	 * @return the result that the request has loaded.
	 * @throws IOException if there is a problem when requesting the remote resource.
	 */
	protected abstract RESULT requestResult() throws IOException;

	/** Builds the URI for this request. */
	public URI buildURI() {
		try {
			URI uri = new URI(buildUrl());
			return uri;
		} catch (URISyntaxException e) {
			// A malformed URL is rethrown unchecked, so callers need not handle
			// URISyntaxException.
			throw new IllegalStateException("Invalid URI", e);
		}
	}

	/** Builds the URL for this request. */
	public String buildUrl() {
		StringBuilder builder = new StringBuilder(mUrl);
		if (mParams != null && mParams.size() > 0) {
			builder.append("?");
			boolean isFirstParamEntry = true;
			for (Pair<String, String> params : mParams) {
				if (!isFirstParamEntry) {
					builder.append("&");
				} else {
					isFirstParamEntry = false;
				}
				try {
					// A null key or value makes URLEncoder throw, and the whole build fails with a
					// RuntimeException.
					builder.append(URLEncoder.encode(params.first, "UTF-8")).append("=").append(
							URLEncoder.encode(params.second, "UTF-8"));
				} catch (NullPointerException e) {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("NPE for request, base url: ").append(mUrl).append(
							" parameters: ");
					stringBuilder.append(mParams.toString());
					throw new RuntimeException(e);
				} catch (UnsupportedEncodingException e) {
					// Java always supports UTF-8, so this branch cannot be reached in practice.
					throw new RuntimeException(e);
				}
			}
		}

		String urlPath = builder.toString();
		
		return urlPath;
	}

	public JsonRequest<RESULT> dispatch(SpiceManagerProvider pProvider) {
		throw new IllegalArgumentException("Stub!");
	};

	public long getCacheDurationMillis() {
		return mCacheDurationMillis;
	}

	public String getCacheKey() {
		return mCacheKey;
	}

	public int getFailureCount() {
		return mFailureCount;
	}

	public RequestListener<RESULT> getListener() {
		return mListener;
	}

	public SpiceManagerProvider getSpiceManagerProvider() {
		return mSpiceManagerProvider;
	}

	/**
	 * Increment the failure count.
	 */
	public void incrementFailureCount() {
		mFailureCount++;
	}


	public boolean isIgnoreResponse() {
		return mIgnoreResponse;
	}
	
	public void resetFailureCount() {
		mFailureCount = 0;
	}

	public void setCacheDurationMillis(long pCacheDurationMillis) {
		mCacheDurationMillis = pCacheDurationMillis;
	}

	public void setCacheKey(String pCacheKey) {
		mCacheKey = pCacheKey;
	}

	/**
	 * Set the timeout in milliseconds until a connection is established. The default value is zero, that means the timeout is not used.
	 * @param pMillis An integer that specifies the connect timeout value in milliseconds.
	 */
	public void setConnectTimeout(final int pMillis) {
		// Negative values clamp to zero, which disables the timeout.
		mConnectTimeout = Math.max(0, pMillis);
	}

	public void setIgnoreResponse(boolean pIgnoreResponse) {
		mIgnoreResponse = pIgnoreResponse;
	}

	public void setListener(RequestListener<RESULT> pListener) {
		this.mListener = pListener;
	}

	protected void setParams(QueryParameters pParams) {
		mParams = pParams;
	}

	/**
	 * Set the read timeout to a specified timeout, in milliseconds. A non-zero value specifies the timeout when reading from Input stream when a connection is established to a resource. If the timeout expires before there is data available for read, a java.net.SocketTimeoutException is raised. A timeout of zero is interpreted as an infinite timeout. Defaults to zero.
	 * @param pMillis An int that specifies the timeout value to be used in milliseconds
	 */
	public void setReadTimeout(final int pMillis) {
		mReadTimeout = Math.max(0, pMillis);
	}

	@Override
	public void setRestTemplate(final RestTemplate pRestTemplate) {
		// Timeouts are copied into the factory at this point, so they must be set before this
		// call. Only these two factory types are configured; any other factory keeps its own
		// timeouts.
		final ClientHttpRequestFactory clientHttpRequestFactory = pRestTemplate.getRequestFactory();
		if (clientHttpRequestFactory instanceof HttpComponentsClientHttpRequestFactory) {
			final HttpComponentsClientHttpRequestFactory requestFactory = (HttpComponentsClientHttpRequestFactory) clientHttpRequestFactory;
			requestFactory.setConnectTimeout(mConnectTimeout);
			requestFactory.setReadTimeout(mReadTimeout);
		} else if (clientHttpRequestFactory instanceof SimpleClientHttpRequestFactory) {
			final SimpleClientHttpRequestFactory requestFactory = (SimpleClientHttpRequestFactory) clientHttpRequestFactory;
			requestFactory.setConnectTimeout(mConnectTimeout);
			requestFactory.setReadTimeout(mReadTimeout);
		}
		super.setRestTemplate(pRestTemplate);
	}

	public void setSpiceManagerProvider(SpiceManagerProvider pSpiceManagerProvider) {
		mSpiceManagerProvider = pSpiceManagerProvider;
	}

	protected void setUrl(String pUrl) {
		mUrl = pUrl;
	}

}
