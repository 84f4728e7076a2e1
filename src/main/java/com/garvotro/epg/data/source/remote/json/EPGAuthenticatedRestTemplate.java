/*
 * RestTemplate variant that adds a Cookie header to each request it creates, but only when
 * AuthenticationCookieHelper holds a token for that request's host.
 */
package com.garvotro.epg.data.source.remote.json;

import com.garvotro.epg.utils.AuthenticationCookieHelper;

import java.io.IOException;
import java.net.URI;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.web.client.RestTemplate;

public class EPGAuthenticatedRestTemplate extends RestTemplate {

    private void applyAuthCookieIfApplicable(final ClientHttpRequest request) {

        // If there's no authentication token for this host, don't bother sending the cookie
        final String authenticationToken = AuthenticationCookieHelper.getAuthCookieForHost(request.getURI().getHost());

        // The per-host token only decides whether a cookie is sent; the header value itself comes
        // from getCookie, not from this token.
        if (authenticationToken == null) {
            return;
        }

        // Add the cookie header
        request.getHeaders().set("Cookie", AuthenticationCookieHelper.getCookie());

    }

    @Override
    protected ClientHttpRequest createRequest(final URI uri, final HttpMethod method) throws IOException {
        // The cookie is applied as soon as the request object exists, before the template executes
        // it.
        ClientHttpRequest request = super.createRequest(uri, method);
        applyAuthCookieIfApplicable(request);
        return request;
    }

}
