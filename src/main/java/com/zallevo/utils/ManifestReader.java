package com.zallevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;

import java.lang.ref.WeakReference;

public class ManifestReader {
	/**
	 * The package manager is a weak reference; the context it came from keeps it. The package info
	 * is held here, as nothing else keeps it and nothing reloads it.
	 */
	private static WeakReference<PackageManager> sPackageManager;
	private static PackageInfo sPackageInfo;

	/**
	 * Call this before any getter. If the lookup fails, sPackageInfo keeps its previous value,
	 * which is null on the first call.
	 */
	public static void initalize(Context appContext) {
		sPackageManager = new WeakReference<PackageManager>(appContext
				.getPackageManager());
		try {
			sPackageInfo = sPackageManager.get()
					.getPackageInfo(appContext.getPackageName(),
							PackageManager.GET_PERMISSIONS);
		} catch (NameNotFoundException e) {
			Logger.log(ManifestReader.class, "Failed to get PackageInfo", e);
		}

	}

	/**
	 * This is false when initalize never succeeded.
	 */
	private static boolean isValidPackageInfo() {
		return sPackageInfo == null ? false
				: true;
	}

	public static String getApplicationName() {
		return isValidPackageInfo() ? sPackageManager.get()
				.getApplicationLabel(sPackageInfo.applicationInfo)
				.toString() : null;
	}

	public static int getVersionCode() {
		return isValidPackageInfo() ? sPackageInfo.versionCode : 0;
	}

	public static String getVersionName() {
		return isValidPackageInfo() ? sPackageInfo.versionName : null;
	}

	public static boolean isDebuggable() {
		return isValidPackageInfo() ? (sPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
				: false;
	}
	
	public PermissionInfo[] getPermissions() {
		return isValidPackageInfo() ? 
				sPackageInfo.permissions
				: null;
	}
}
