/*
 * Runs one memory boost per start request: it lists running app processes, drops system and
 * own-package names, asks ActivityManager to kill the rest in the background, then posts a
 * notification with that count and the free memory in MB. The work runs on a worker thread that
 * onHandleIntent joins, and the filtered Processes field is shared with sendNotofication, which
 * reads its size.
 */
package advanced1.speed.booster;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.speedbooster1.tools.UtilMem;
import com.galvomex.wordwormfree.R;

import java.util.List;

public class ServiceBoosterxxx extends IntentService {

	private ActivityManager am;
	private List<ActivityManager.RunningAppProcessInfo> Processes;

	public ServiceBoosterxxx() {
		super("ServiceBooster");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		UtilMem.getAvailMem(this);
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// onHandleIntent waits for this thread, so the service runs one boost at a time.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Processes = am.getRunningAppProcesses();
					for (int i = 0; i < Processes.size(); i++) {
						RunningAppProcessInfo process = Processes.get(i);
						// Removing at i shifts the next entry into slot i, so i-- makes sure it is
						// checked too; with [system, com.android.phone, x] both first entries are
						// removed and x stays.
						if (IsSystemProcessName(process.processName)) {
							Processes.remove(i);
							i--;
						}
					}
					for (int i = 0; i < Processes.size(); i++) {
						am.killBackgroundProcesses(Processes.get(i).processName);
					}
					long bytesPerMB = 1024 * 1024;
					long mem = UtilMem.getAvailMem(ServiceBoosterxxx.this);
					MemoryInfo mi = new MemoryInfo();
					ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
					activityManager.getMemoryInfo(mi);
					// Integer division truncates, so 1,610,612,735 bytes gives 1535 MB.
					long MB = (mi.availMem / bytesPerMB);
					Log.d("Mem after Auto Boost", String.valueOf(mem));
					sendNotofication(MB);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private boolean IsSystemProcessName(String name) {
		// Only these two exact matches ignore case; the prefix and contains checks below are
		// case-sensitive.
		if (name.equalsIgnoreCase("system")) {
			return true;
		} else if (name.equalsIgnoreCase("com.android.phone")) {
			return true;
		} else if (name.startsWith("com.android")) {
			return true;
		} else if (name.contains("advanced1.speed.booster")) {
			return true;
		} else {
			return false;
		}
	}

	private void sendNotofication(long MB) {
		// Reuses notification id 1, so each boost replaces the last one; FLAG_NO_CLEAR keeps it
		// through clear-all, and tapping it opens MainActivity.
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
		Notification notification = new Notification(R.drawable.icon, "SpeedMeter", System.currentTimeMillis());
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.sound = Uri.parse("android.resource://" + getApplication().getPackageName() + "/" + R.raw.boost);
		notification.setLatestEventInfo(this, "SpeedMeter",
				"Remove: " + this.Processes.size() + " apps, Free: " + MB + " MB", contentIntent);
		notification.flags = Notification.FLAG_NO_CLEAR;
		nm.notify(1, notification);
	}
}
