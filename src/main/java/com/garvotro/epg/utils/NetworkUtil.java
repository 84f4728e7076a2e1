/*
 * Classifies network failures by exception type, checks connectivity through ConnectivityManager,
 * and can wait briefly for a lost connection to come back. All three handleNoConnection overloads
 * end in the proxy variant. That variant resends through a ContentRequestProxy once a network
 * reappears; the proxy is built around a command when the caller supplies one.
 */
package com.garvotro.epg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvotro.epg.data.ContentRequestProxy;
import com.zallevo.soap.command.Command;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpResponseException;

public final class NetworkUtil {

	private static final String TAG = NetworkUtil.class.getName();

	private NetworkUtil() {
	}

	/**
	 * Resends through a ContentRequestProxy built without a command.
	 */
	public static boolean handleNoConnection(ConnectivityManager cm) {
		ContentRequestProxy requestProxy = new ContentRequestProxy();
		return handleNoConnection(requestProxy, cm);
	}

	/**
	 * Blocks the calling thread: with no active network it polls five times at one-second
	 * intervals, about five seconds at most. When a network is already active it returns true at
	 * once without resending; reSend runs only for a network found during polling.
	 */
	public static boolean handleNoConnection(ContentRequestProxy requestProxy, ConnectivityManager cm) {
		boolean isNewNetworkAvailable = true;
		if (cm.getActiveNetworkInfo() == null) {
			isNewNetworkAvailable = false;
			int RETRY_NUMBER = 5;
			int MILLI_SECONDS_SLEEP = 1000;
			for (int i = 0; i < RETRY_NUMBER; i++) {
				try {
					Thread.sleep(MILLI_SECONDS_SLEEP);
				} catch (InterruptedException e) {
					// Restores the interrupt flag for the caller and reports that no network came
					// back.
					Thread.currentThread().interrupt();
					return false;
				}
				if (cm.getActiveNetworkInfo() != null) {
					isNewNetworkAvailable = true;
					if (requestProxy != null) {
						requestProxy.reSend();
					}
					break;
				}
			}
		}
		return isNewNetworkAvailable;
	}

	public static boolean handleNoConnection(Command<?> command, ConnectivityManager cm) {
		ContentRequestProxy requestProxy = new ContentRequestProxy(command);
		return handleNoConnection(requestProxy, cm);
	}

	public static boolean isCertificateError(Throwable t) {
		return t instanceof SSLException;
	}

	public static boolean isConnected(Context context) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				boolean available = activeNetworkInfo.isAvailable();
				boolean connected = activeNetworkInfo.isConnected();
				boolean availableAndConnected = available && connected;
				if (availableAndConnected) {
					return true;
				}
			}
		} catch (Exception e) {
			e.toString();
		}
		return false;
	}

	public static boolean isErrorResponse(Throwable t) {
		return t instanceof HttpResponseException;
	}

	/**
	 * SSLException and SocketException are IOException subclasses, so this is also true for them;
	 * a caller telling the kinds apart must try the narrower checks first.
	 */
	public static boolean isGeneralNetworkError(Throwable t) {
		return t instanceof IOException;
	}

	public static boolean isNoConnectionFoundError(Throwable t, ConnectivityManager cm) {
		return (t instanceof SocketException || t instanceof UnknownHostException) && cm.getActiveNetworkInfo() == null;
	}

}
