/*
 * Fills a fresh ActivityManager.MemoryInfo from the activity service and returns its availMem, so
 * every call queries the system again.
 */
package com.speedbooster1.tools;

import android.app.ActivityManager;
import android.content.Context;

public class UtilMem {

	/**
	 * The free memory in bytes.
	 */
	public static long getAvailMem(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
		return mi.availMem;
	}
}
