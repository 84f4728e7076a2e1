/*
 * Caches the screen size class and a copy of the display metrics from a Context, so static queries
 * can convert dip to pixels and report size and density. initialize must run before any other
 * method. Until then sDisplayMetrics is null and its readers throw NullPointerException, while
 * sScreenSize stays 0 and getScreenSize reports Unknown.
 */
package com.zallevo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtil {
	private static DisplayMetrics sDisplayMetrics;
	private static int sScreenSize;

	public static void initialize(Context c) {
		// Keeps only the size bits of screenLayout, leaving one of the SCREENLAYOUT_SIZE_ values.
		sScreenSize = c.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		sDisplayMetrics = new DisplayMetrics();
		// setTo copies the metric fields into this separate object.
		sDisplayMetrics.setTo(c.getResources().getDisplayMetrics());
	}

	public static int toPixels(int dip) {
		// The cast truncates toward zero: at density 1.5, 7 dip gives 10.5 and returns 10.
		return (int) (dip * sDisplayMetrics.density);
	}

	public static int getScreenWidth() {
		return sDisplayMetrics.widthPixels;
	}

	public static int getScreenHeight() {
		return sDisplayMetrics.heightPixels;
	}

	public static boolean isSmallScreen() {
		return sScreenSize == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	public static boolean isNormalScreen() {
		return sScreenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	public static boolean isLargeScreen() {
		return sScreenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isXLargeScreen() {
		return sScreenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isLowDensity() {
		return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW;
	}

	public static boolean isMediumDensity() {
		return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM;
	}

	public static boolean isHighDensity() {
		return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH;
	}

	public static boolean isXHighDensity() {
		return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH;
	}

	public static String getScreenSize() {
		String size;
		// Any value other than the four known sizes, including 0 before initialize, maps to
		// Unknown.
		switch (sScreenSize) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			size = "Small";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			size = "Normal";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			size = "Large";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			size = "XLarge";
			break;
		default:
			size = "Unknown";
			break;
		}
		return size;
	}

	public static String getScreenDensity() {
		String screenDensity;
		// Only these four dpi buckets get names. Any other densityDpi value yields Unknown.
		switch (sDisplayMetrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			screenDensity = "Low";
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			screenDensity = "Medium";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			screenDensity = "High";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			screenDensity = "XHigh";
			break;
		default:
			screenDensity = "Unknown";
			break;
		}
		return screenDensity;
	}
}
