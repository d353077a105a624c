/*
 * Starts ServiceBoosterxxx whenever the hourly alarm set in SettingActivity fires; a failure to
 * start the service is only printed.
 */
package advanced1.speed.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent receivedIntent) {
		try {
			Intent intent = new Intent(context, ServiceBoosterxxx.class);
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
