/*
 * Loads the installed-application list from the package manager once, at construction, and lets
 * callers look up one ApplicationInfo by process name. The two-argument constructor requests
 * metadata with each entry.
 */
package com.galvomex.wordwormpor.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

public class PackagesInfo {
	private List appList;

	public PackagesInfo(Context context) {
		appList = context.getApplicationContext().getPackageManager()
				.getInstalledApplications(0);
	}

	public PackagesInfo(Context context, String packageName) {
		appList = context.getApplicationContext().getPackageManager()
				.getInstalledApplications(PackageManager.GET_META_DATA);
	}

	/**
	 * Matches on processName rather than packageName. A null argument or no match returns null.
	 */
	public ApplicationInfo getInfo(String packageName) {
		ApplicationInfo info = null;
		String short_name;
		if (packageName != null) {

			for (Object obj : appList) {
				info = (ApplicationInfo) obj;
				short_name = info.processName;
				// The null check above keeps this call safe, so entries with a null processName
				// fail to match; the first equal entry is returned.
				if (packageName.equals(short_name)) {
					Log.d("SHORT: ", packageName + " " + short_name);
					return info;
				}
			}
		}

		return null;
	}
}
