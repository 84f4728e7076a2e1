/*
 * Sorts exceptions from network calls into no-connection, certificate, general I/O and HTTP
 * error-response cases, and opens a URL's content as a stream.
 */
package com.zallevo.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpResponseException;

public class NetworkUtil {

	public static boolean isNoConnectionFoundError(Throwable e,
			ConnectivityManager connMan) {
		if (e instanceof SocketException || e instanceof UnknownHostException) {
			// A socket or unknown-host failure counts as no connection only when there is no
			// active network. Any other case returns false.
			NetworkInfo info = connMan.getActiveNetworkInfo();
			if (info == null) {
				return true;
			}
		}
		return false;
	}

	public static boolean isCertificateError(Throwable e) {
		return e instanceof SSLException;
	}

	/**
	 * SSLException is itself an IOException, so certificate errors also pass here. Check
	 * isCertificateError first to tell them apart.
	 */
	public static boolean isGeneralNetworkError(Throwable e) {
		return e instanceof IOException;
	}

	public static boolean isErrorResponse(Throwable e) {
		return e instanceof HttpResponseException;
	}

	public static InputStream fetchData(String urlString)
			throws MalformedURLException, IOException {
		return (InputStream) new URL(urlString).getContent();
	}
}
