/*
 * Static logging helper that sends messages to Android's error log under one shared tag. Once
 * keepLog has been called, each log call also appends a line to an in-memory buffer that
 * getLogBuffer returns.
 */
package com.zallevo.utils;

import android.util.Log;

public class Logger {

	private static boolean KEEP = false;
	private static StringBuffer sLogBuffer;

	static String APP_TAG = "Undefined";

	public static void setApplicationTag(String tag) {
		APP_TAG = tag;
	}

	/**
	 * Each call starts a new empty buffer and discards earlier text. Before the first call,
	 * getLogBuffer returns null.
	 */
	public static void keepLog() {
		KEEP = true;
		sLogBuffer = new StringBuffer();
	}

	public static void log(Class<?> caller, String caught, Throwable tr) {
		log(caller.getSimpleName(), caught, tr);
	}

	public static void logNewline() {
		Log.e(APP_TAG, new StringBuilder().append('\n').append('-').append('-')
				.append('-').append('-').append('-').append('-').toString());
	}

	public static void log(String caller, String caught, Throwable tr) {
		String data = new StringBuilder().append(caller).append(": ")
				.append(caught).toString();
		if (tr != null) {
			Log.e(APP_TAG, data, tr);
		} else {
			Log.e(APP_TAG, data);
		}
		if (KEEP) {
			// data already begins with the caller, so a buffered line reads "Foo:Foo: msg".
			sLogBuffer.append(caller);
			sLogBuffer.append(':');
			sLogBuffer.append(data);
			if (tr != null) {
				sLogBuffer.append(tr.toString());
			}
			sLogBuffer.append('\n');
		}
	}

	public static void log(Class<?> caller, String caught) {
		log(caller, caught, null);
	}

	public static StringBuffer getLogBuffer() {
		return sLogBuffer;
	}
}
