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
	 * These are weak references, so the collector may clear either one at any time. Getters then
	 * return null, 0 or false; nothing reloads them.
	 */
	private static WeakReference<PackageManager> sPackageManager;
	private static WeakReference<PackageInfo> sPackageInfo;

	/**
	 * Call this before any getter. If the lookup fails, sPackageInfo keeps its previous value,
	 * which is null on the first call.
	 */
	public static void initalize(Context appContext) {
		sPackageManager = new WeakReference<PackageManager>(appContext
				.getPackageManager());
		try {
			sPackageInfo = new WeakReference<PackageInfo>(sPackageManager.get()
					.getPackageInfo(appContext.getPackageName(),
							PackageManager.GET_PERMISSIONS));
		} catch (NameNotFoundException e) {
			Logger.log(ManifestReader.class, "Failed to get PackageInfo", e);
		}

	}

	/**
	 * This is false when initalize never succeeded or the referent was cleared.
	 */
	private static boolean isValidPackageInfo() {
		return sPackageInfo == null || sPackageInfo.get() == null ? false
				: true;
	}

	public static String getApplicationName() {
		return isValidPackageInfo() ? sPackageManager.get()
				.getApplicationLabel(sPackageInfo.get().applicationInfo)
				.toString() : null;
	}

	public static int getVersionCode() {
		return isValidPackageInfo() ? sPackageInfo.get().versionCode : 0;
	}

	public static String getVersionName() {
		return isValidPackageInfo() ? sPackageInfo.get().versionName : null;
	}

	public static boolean isDebuggable() {
		return isValidPackageInfo() ? (sPackageInfo.get().applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
				: false;
	}
	
	public PermissionInfo[] getPermissions() {
		return isValidPackageInfo() ? 
				sPackageInfo.get().permissions
				: null;
	}
}
