package com.garvotro.epg.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The metrics are cached statically on the first getScreenWidth or getScreenHeight call. Every
 * other method reads that cache without initializing it, so one of those two must be called first.
 */
public class ScreenUtil {
    private static int sScreenSize;
    private static DisplayMetrics sDisplayMetrics;

    // Returns the screen density of current application
    public static String getScreenDensity() {
        // Only these four density buckets get names; any other densityDpi gives "Unknown".
        switch (sDisplayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return "Low";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "Medium";
            case DisplayMetrics.DENSITY_HIGH:
                return "High";
            case DisplayMetrics.DENSITY_XHIGH:
                return "XHigh";
            default:
                return "Unknown";
        }
    }

    // Returns screen height (in pixels)
    public static int getScreenHeight(Context context) {
        if (sDisplayMetrics == null) {
            initialize(context);
            return sDisplayMetrics.heightPixels;
        }
        return sDisplayMetrics.heightPixels;
    }

    // Returns the screen size of current application
    public static String getScreenSize() {
        // Before initialize runs, sScreenSize is 0, which matches no case and gives "Unknown".
        switch (sScreenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "Small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "Normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "Large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "XLarge";
            default:
                return "Unknown";
        }
    }

    // Return the screen width (in pixels)
    public static int getScreenWidth(Context context) {
        if (sDisplayMetrics == null) {
            initialize(context);
            return sDisplayMetrics.widthPixels;
        }
        return sDisplayMetrics.widthPixels;
    }

    private static void initialize(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The mask keeps only the size bits of screenLayout.
        sScreenSize = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        sDisplayMetrics = new DisplayMetrics();
        // The values are copied once, so later calls keep returning the size seen on the first
        // call, even after a rotation.
        sDisplayMetrics.setTo(context.getResources().getDisplayMetrics());
    }

    // Checks if support HighDensity resources in the current application
    public static boolean isHighDensity() {
        return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH;
    }

    // Checks if support LargeScreen size in the current application
    public static boolean isLargeScreen() {
        return sScreenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // Checks if support LowDensity resources in the current application
    public static boolean isLowDensity() {
        return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW;
    }

    // Checks if support MediumDensity resources in the current application
    public static boolean isMediumDensity() {
        return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM;
    }

    // Checks if support NormalScreen size in the current application
    public static boolean isNormalScreen() {
        return sScreenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    // Checks if support SmallScreen size in the current application
    public static boolean isSmallScreen() {
        return sScreenSize == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    // Checks if support XHighDensity resources in the current application
    public static boolean isXHighDensity() {
        return sDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH;
    }

    // Checks if support XLargeScreen size in the current application
    public static boolean isXLargeScreen() {
        return sScreenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static int toPixels(int dip) {
        // The result truncates: 10 dip at density 1.5 gives 15, but 3 dip gives 4.5, which becomes
        // 4.
        return (int) (dip * sDisplayMetrics.density);
    }
}
