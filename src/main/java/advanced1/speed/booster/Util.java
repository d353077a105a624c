/*
 * Lets callers test for a package with a null check rather than catching NameNotFoundException.
 */
package advanced1.speed.booster;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Util {

	/**
	 * The package with its activities, or null when it is not installed.
	 */
	public static PackageInfo getPackageInfo(PackageManager pm, String packageName) {
		try {
			// Without GET_ACTIVITIES the activities field is not filled in.
			return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
