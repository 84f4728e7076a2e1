/*
 * Forwards one-time setup to Logger, ScreenUtil and ManifestReader, and builds AsyncImageLoader
 * instances around a given handler.
 */
package com.zallevo.utils;

import android.content.Context;

public final class NSUtils {
	public static void initializeLogger(String tag) {
		Logger.setApplicationTag(tag);
	}
	
	public static void initializeScreenUtil(Context c) {
		ScreenUtil.initialize(c);
	}
	
	public static void initializeManifestReader(Context c) {
		ManifestReader.initalize(c);
	}
	
	public static AsyncImageLoader createAsyncImageLoader(AsyncImageHandler imageHandler) {
		return new AsyncImageLoader(imageHandler);
	}
}
