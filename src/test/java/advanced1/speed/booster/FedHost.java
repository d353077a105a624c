/*
 * Replaces ActivityManager in tests that register it in @Config shadows. killBackgroundProcesses
 * only records the name, and getProcessMemoryInfo answers from privateKb after an optional delay.
 * The helpers set the scene in order. process installs the owning package and registers the memory
 * of the process. feed clears earlier kills and the delay, then hands the processes and free
 * memory to the shadow. runUntil pumps the main looper while background work finishes. The static
 * list and map outlive a single test, which is why feed clears killed. privateKb entries are only
 * overwritten by pid, never removed.
 */
package advanced1.speed.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Debug;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Tests' host: feeds running processes, installed packages and memory figures through
 * Robolectric's shadows, and records every package that the app asks to kill.
 */
@Implements(ActivityManager.class)
public class FedHost extends ShadowActivityManager {
	/**
	 * A copy-on-write list, because kills can be recorded on a worker thread while the test thread
	 * reads the list.
	 */
	static final List<String> killed = new CopyOnWriteArrayList<String>();
	/**
	 * Keyed by pid; a pid that was never fed reads as 0 kB.
	 */
	static final Map<Integer, Integer> privateKb = new ConcurrentHashMap<Integer, Integer>();
	/** How long each memory query takes, as on a slow device. */
	static volatile long memoryQueryMs;

	@Implementation
	protected void killBackgroundProcesses(String packageName) {
		killed.add(packageName);
	}

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) throws InterruptedException {
		// The delay makes callers that query memory off the main thread finish late, so tests must
		// wait with runUntil rather than assume the result is ready.
		Thread.sleep(memoryQueryMs);
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			infos[i] = new Debug.MemoryInfo();
			// Both fields get the fed figure, so either one reads the same; pid 3999021 fed with
			// 1000 gives 1000 kB.
			infos[i].otherPss = infos[i].otherPrivateDirty = privateKb.getOrDefault(pids[i], 0);
		}
		return infos;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Installs a package with one activity and an icon, labelled by its own name. */
	static void install(String packageName) {
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = packageName;
		pkg.applicationInfo = new ApplicationInfo();
		// The process name equals the package name, so a lookup by process name finds this
		// package.
		pkg.applicationInfo.packageName = pkg.applicationInfo.processName = packageName;
		pkg.applicationInfo.nonLocalizedLabel = packageName;
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = packageName;
		activity.name = packageName + ".Main";
		pkg.activities = new ActivityInfo[] { activity };
		// The package goes into the app's own PackageManager shadow, so code under test sees it
		// through getPackageManager.
		shadowOf(app().getPackageManager()).installPackage(pkg);
		shadowOf(app().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
	}

	/** A background process of an installed package, using kb kilobytes. */
	static RunningAppProcessInfo process(String name, int pid, int kb) {
		// Only the part before a colon is installed, so com.example.music:service belongs to
		// com.example.music.
		install(name.split(":")[0]);
		// The package list holds the whole name, colon part included.
		RunningAppProcessInfo info = new RunningAppProcessInfo(name, pid, new String[] { name });
		// Background by default; a test that wants another importance raises it afterwards, as
		// SpeedTest does for system.
		info.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		privateKb.put(pid, kb);
		return info;
	}

	/** Runs these processes with availMb megabytes free. */
	static void feed(long availMb, RunningAppProcessInfo... processes) {
		killed.clear();
		memoryQueryMs = 0;
		// Shadow.extract yields this class only when the test registers FedHost in its shadows
		// config; otherwise the cast fails.
		FedHost host = Shadow.extract(app().getSystemService(Context.ACTIVITY_SERVICE));
		host.setProcesses(new ArrayList<RunningAppProcessInfo>(Arrays.asList(processes)));
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// Megabytes to bytes, so 2048 becomes 2147483648.
		mi.availMem = availMb * 1048576L;
		host.setMemoryInfo(mi);
	}

	/** Lets background work and the main looper run until done holds, for ten seconds at most. */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms make the ten-second cap. On timeout the loop just ends, and the
		// test's own assertions then fail.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Idling runs whatever the background work posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
