/*
 * Wraps one running process and fills in its ApplicationInfo, PackageInfo and ps row on demand, so
 * callers run fetchApplicationInfo before fetchPackageInfo, which needs appinfo. isGoodProcess
 * reports whether enough was found; getPackageName, getBaseActivity, getIntent and getTitle use
 * the fetched objects without null checks. The title and launch intent are cached after first use,
 * and compareTo orders instances by title.
 */
package advanced1.speed.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Processdetails implements Comparable {
	private ProcInfomation.PsRow psrow = null;
	private ApplicationInfo appinfo = null;
	private PackageInfo pkginfo = null;
	private ActivityManager.RunningAppProcessInfo runinfo = null;
	private String title = null;
	private Intent intent = null;
	protected PackageManager pm = null;

	public Processdetails(Context ctx, ActivityManager.RunningAppProcessInfo runinfo) {
		super();
		this.runinfo = runinfo;
		this.pm = ctx.getApplicationContext().getPackageManager();
	}

	public ProcInfomation.PsRow getPsrow() {
		return psrow;
	}

	public void setPsrow(ProcInfomation.PsRow psrow) {
		this.psrow = psrow;
	}

	public ApplicationInfo getAppinfo() {
		return appinfo;
	}

	public void setAppinfo(ApplicationInfo appinfo) {
		this.appinfo = appinfo;
	}

	public PackageInfo getPkginfo() {
		return pkginfo;
	}

	public void setPkginfo(PackageInfo pkginfo) {
		this.pkginfo = pkginfo;
	}

	public ActivityManager.RunningAppProcessInfo getRuninfo() {
		return runinfo;
	}

	public void setRuninfo(ActivityManager.RunningAppProcessInfo runinfo) {
		this.runinfo = runinfo;
	}

	public void fetchApplicationInfo(PackInfomation pkg) {
		// A null lookup leaves appinfo null, so a later call retries it.
		if (appinfo == null) {
			appinfo = pkg.getInfo(runinfo.processName);
		}
	}

	public void fetchPackageInfo() {
		if (pkginfo == null && appinfo != null) {
			pkginfo = Util.getPackageInfo(pm, appinfo.packageName);
		}
	}

	public void fetchPsRow(ProcInfomation pi) {
		if (psrow == null) {
			psrow = pi.getPsRow(runinfo.processName);
		}
	}

	/**
	 * True only when the package declares at least one activity, which getBaseActivity needs for
	 * activities[0].
	 */
	public boolean isGoodProcess() {
		return (runinfo != null && appinfo != null && pkginfo != null && pkginfo.activities != null
				&& pkginfo.activities.length > 0);
	}

	public String getPackageName() {
		return appinfo.packageName;
	}

	public String getBaseActivity() {
		return pkginfo.activities[0].name;
	}

	public Intent getIntent() throws PackageManager.NameNotFoundException {
		if (intent != null) {
			return (intent);
		}
		// Prefers the launcher intent, cut down by cloneFilter to action, data, type, component
		// and categories; otherwise it builds an explicit MAIN intent only for a single-activity
		// package. A null result is not cached, so the next call retries.
		intent = pm.getLaunchIntentForPackage(pkginfo.packageName);
		if (intent != null) {
			intent = intent.cloneFilter();
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		} else if (pkginfo.activities.length == 1) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.setClassName(pkginfo.packageName, pkginfo.activities[0].name);
		} else if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		}
		return (intent);
	}

	public String getTitle() {
		if (title == null) {
			title = (appinfo.loadLabel(pm).toString());
		}
		return (title);
	}

	@Override
	public int compareTo(Object obj) {
		// Arguments that are not Processdetails compare as smaller; titles use case-sensitive
		// String order.
		if (obj instanceof Processdetails && obj != null) {
			Processdetails pd = (Processdetails) obj;
			return this.getTitle().compareTo(pd.getTitle());
		}
		return -1;
	}
}
