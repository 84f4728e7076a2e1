/*
 * Fetches the bootstrap model with one GET to a fixed configured URL and deserialises the body
 * into Bootstrap through the request's RestTemplate.
 */
package com.garvotro.epg.data.source.remote.json.request;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.model.Bootstrap;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.IOException;
import java.net.URI;

public class BootstrapRequest extends JsonRequest<Bootstrap> {

	private static final String URL = ApiConfig.ApiField.GARVOTRO_BOOTSTRAP_URL.toString();

	public BootstrapRequest(RequestListener<Bootstrap> pListener) {
		super(URL, null, Bootstrap.class, pListener);
	}
	
	@Override
	public Bootstrap requestResult() throws IOException {
		// With null query parameters, buildURI yields the base URL unchanged.
		URI uri = buildURI();
		Bootstrap result = getRestTemplate().getForObject(uri, getResultType());
		return result;
	}
}
