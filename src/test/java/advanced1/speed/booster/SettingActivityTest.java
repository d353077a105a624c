/*
 * Opens SettingActivity and checks how its three check boxes map to Storage flags and to two
 * repeating alarms. One alarm fires hourly for AlarmReceiver, the other every 12 hours for
 * autoReceiverxxx. Unchecking a box saves false and cancels its alarm, and a reopened screen shows
 * the saved states. The last test fires both receivers and expects each one to start
 * ServiceBoosterxxx.
 */
package advanced1.speed.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import com.galvomex.wordwormfree.R;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void boxesSaveFlagsAndScheduleBothAlarms() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		Storage store = new Storage();
		// With fresh preferences all three flags read true.
		assertTrue(store.getTimer(activity) && store.gethour(activity) && store.getauto(activity));
		// Exactly one child view is added to the ad container.
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.m_adContainer)).getChildCount());

		Map<String, Long> intervals = new HashMap<String, Long>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Alarms are keyed by receiver class name, so the map holds one interval per receiver.
			intervals.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.interval);
		}
		// 3600000 ms is one hour, and 43200000 ms below is twelve.
		assertEquals(Long.valueOf(60 * 60 * 1000), intervals.get(AlarmReceiver.class.getName()));
		assertEquals(Long.valueOf(12 * 60 * 60 * 1000), intervals.get(autoReceiverxxx.class.getName()));

		((CheckBox) activity.findViewById(R.id.thirdChecKBox_id)).setChecked(false);
		// thirdChecKBox_id drives the timer flag, which is saved as soon as the box changes.
		assertFalse(store.getTimer(activity));
		((CheckBox) activity.findViewById(R.id.ChecKBox_id)).setChecked(false);
		// ChecKBox_id drives the auto flag and leaves the hour flag alone.
		assertFalse(store.getauto(activity));
		assertTrue(store.gethour(activity));
	}

	@Test
	public void uncheckedBoxesCancelTheirAlarmsAndStayUnchecked() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		((CheckBox) activity.findViewById(R.id.secondChecKBox_id)).setChecked(false);
		((CheckBox) activity.findViewById(R.id.ChecKBox_id)).setChecked(false);
		// secondChecKBox_id and ChecKBox_id own the two alarms, so unchecking both leaves none
		// scheduled.
		assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

		// A second activity reads the saved flags back into its boxes.
		SettingActivity reopened = Robolectric.setupActivity(SettingActivity.class);
		assertFalse(((CheckBox) reopened.findViewById(R.id.secondChecKBox_id)).isChecked());
		assertFalse(((CheckBox) reopened.findViewById(R.id.ChecKBox_id)).isChecked());
		// The timer box was never touched, so it stays checked.
		assertTrue(((CheckBox) reopened.findViewById(R.id.thirdChecKBox_id)).isChecked());
		assertFalse(new Storage().gethour(reopened) || new Storage().getauto(reopened));
	}

	@Test
	public void bothReceiversStartTheBooster() {
		Application app = FedHost.app();
		// autoReceiverxxx inherits onReceive, so both must start the same service.
		for (AlarmReceiver receiver : new AlarmReceiver[] { new AlarmReceiver(), new autoReceiverxxx() }) {
			receiver.onReceive(app, new Intent());
			// getNextStartedService removes the intent it returns, so each pass checks only its
			// own receiver.
			assertEquals(ServiceBoosterxxx.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		}
	}
}
