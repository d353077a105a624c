/*
 * Takes one snapshot of the installed-applications list at construction and searches it by process
 * name, so apps installed afterwards are not found.
 */
package advanced1.speed.booster;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackInfomation {
	private List<ApplicationInfo> appList;

	public PackInfomation(Context ctx) {
		super();
		this.appList = ctx.getApplicationContext().getPackageManager()
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	public ApplicationInfo getInfo(String packagename) {
		if (packagename != null) {
			for (ApplicationInfo appinfo : appList) {
				// The match is on processName, not packageName; a null name or no match gives
				// null.
				if (packagename.equals(appinfo.processName)) {
					return appinfo;
				}
			}
		}
		return null;
	}
}
