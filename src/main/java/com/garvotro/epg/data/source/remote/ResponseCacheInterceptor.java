/*
 * Rewrites HTTP responses so that their caching follows a time given inside the JSON body. A
 * request flagged with an "ApplyResponseCache" header of true is sent on, and a gzip body is first
 * inflated by unzipResponse. The text is then parsed with Gson as a BaseResponse, and when its
 * meta is present the response gets a cache-control max-age built from the meta's minutes. The
 * flag header is stripped from every rewritten response, and requests without the flag pass
 * through untouched.
 */
package com.garvotro.epg.data.source.remote;

import com.garvotro.core.network.model.BaseResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;
import okio.GzipSource;
import okio.Okio;

public class ResponseCacheInterceptor implements Interceptor {

	public static final String TAG = "RespCacheInterceptor";

	@Override
	public Response intercept(Chain chain) throws IOException {

		final Request request = chain.request();

		// A missing header, or any value other than "true" in any letter case, parses to false, so
		// the request goes out unchanged.
		if (!Boolean.valueOf(request.header("ApplyResponseCache"))) {
			return chain.proceed(request);
		}

		Response response = chain.proceed(request);

		if (isZipped(response)) {
			response = unzipResponse(request, response);
		}

		if (response != null) {
			// Reading the body as a string consumes it, so a fresh ResponseBody is built from the
			// same text below.
			String body = response.body().string();

			ResponseBody rb = null;
			try {
				try {
					rb = ResponseBody.create(
							response.body().contentType(), body);

					Gson gson = new Gson();
					BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);

					// Cache the response for the number of minutes given in the response meta
					if (baseResponse != null && baseResponse.getMeta() != null) {
						return response
								.newBuilder()
								.removeHeader("ApplyResponseCache")
								.removeHeader("Pragma")
								.header("cache-control",
										"public, max-age=" + baseResponse.getMeta().getTimeToCache() * 60).body(rb)
								.build();
					} else {
						return response.newBuilder()
								.removeHeader("ApplyResponseCache")
								.body(rb)
								.build();

					}
				} catch (Exception ex) {
					// Any parse failure still returns the response with its text body, only
					// without the flag header.
					return response
							.newBuilder()
							.removeHeader("ApplyResponseCache")
							.body(rb)
							.build();
				}
			} finally {
				if (rb != null) {
					rb.close();
				}
			}
		}

		response = chain.proceed(request);
		return response;

	}

	private Response unzipResponse(final Request request, final Response response) {
		final Response.Builder builder = response.newBuilder();
		builder.request(request);
		if (isZipped(response) && HttpHeaders.hasBody(response)) {
			final String contentType = response.header("Content-Type");
			final GzipSource gzippedResponseBody = new GzipSource(response.body().source());
			// The old encoding and length no longer describe the inflated stream, so both are
			// removed and the new body length is given as -1, meaning unknown.
			final Headers strippedHeaders = response.headers().newBuilder()
					.removeAll("Content-Encoding")
					.removeAll("Content-Length")
					.build();
			builder.headers(strippedHeaders);

			builder.body(new RealResponseBody(contentType, -1L, Okio.buffer(gzippedResponseBody)));
		}
		return builder.build();
	}

	private boolean isZipped(final Response response) {
		// Matches "gzip" in Content-Encoding in any letter case; a missing header gives false.
		return "gzip".equalsIgnoreCase(response.header("Content-Encoding"));
	}
}
