/*
 * Settings screen with three checkboxes saved through Storage: an hourly alarm that starts the
 * boost through AlarmReceiver, an auto alarm that fires autoReceiverxxx every 12 hours, and a
 * third flag that is only stored. Any checkbox change runs onCheckedChanged, which saves flags and
 * schedules or cancels the alarms, so restoring boxes with setChecked also reschedules them. A
 * banner ad loads only when ConnectionDetector reports a connection; otherwise a toast is shown.
 */
package advanced1.speed.booster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.demopsychobooster.connection.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galvomex.wordwormfree.R;

import java.util.Calendar;

public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	private CheckBox check1hour, checkauto, checkcont;
	SharedPreferences appPreferences;
	Storage store = new Storage();
	/**
	 * value pairs with checkcont, valuehour with check1hour and auto with checkauto.
	 */
	Boolean value, valuehour, auto, automatic;
	Boolean newvalue = false;
	int myProgress;
	private AdView adView;
	ConnectionDetector cd;
	ProgressBar progress;
	AdRequest request;
	String deviceid;
	Boolean first = true;
	ActivityManager am;
	LinearLayout layout, layouts;

	Boolean isInternetPresent = false;

	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdRequest adRequest = new AdRequest.Builder().build();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settinglist);

		check1hour = (CheckBox) findViewById(R.id.secondChecKBox_id);
		checkauto = (CheckBox) findViewById(R.id.ChecKBox_id);
		checkcont = (CheckBox) findViewById(R.id.thirdChecKBox_id);
		check1hour.setOnCheckedChangeListener(this);
		checkauto.setOnCheckedChangeListener(this);
		checkcont.setOnCheckedChangeListener(this);

		value = store.getTimer(this);
		valuehour = store.gethour(this);
		auto = store.getauto(this);
		automatic = store.getautoautomatic(this);
		// No stored TIME key is treated as the first launch.
		first = !store.savedSession.contains("TIME");

		// Until a value is stored first is true, so all three boxes start checked; each change
		// fires onCheckedChanged, which saves the value and clears first.
		if (first) {
			checkcont.setChecked(true);
			check1hour.setChecked(true);
			checkauto.setChecked(true);
		} else {
			// Later launches apply only the true flags; each setChecked that changes a box fires
			// onCheckedChanged.
			if (value) {
				checkcont.setChecked(true);
			}
			if (valuehour) {
				check1hour.setChecked(true);
			}
			if (auto) {

				checkauto.setChecked(true);

				// auto() runs here directly as well, so the auto alarm is rescheduled on each
				// create even when setChecked changed nothing.
				if (checkauto.isChecked()) {
					store.saveauto(this, true);
					auto();

				}
			}
		}

		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		// The request built at the top of onCreate is used only here.
		if (isInternetPresent) {
			adView = new AdView(this);
			adView.setAdUnitId(GlobalConst.PUBLISHER_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(adRequest);
			layout = (LinearLayout) findViewById(R.id.m_adContainer);
			layout.addView(adView);
		} else {
			Toast.makeText(getApplicationContext(), "Internet Connection not available", Toast.LENGTH_SHORT).show();
		}
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		value = store.getTimer(this);
		valuehour = store.gethour(this);
		auto = store.getauto(this);

		// Repeats the restore from onCreate without the direct auto() call; it can check boxes but
		// never unchecks them.
		if (first) {
			checkcont.setChecked(true);
			check1hour.setChecked(true);
			checkauto.setChecked(true);
		} else {
			if (value) {
				checkcont.setChecked(true);
			}
			if (valuehour) {
				check1hour.setChecked(true);
			}
			if (auto) {
				checkauto.setChecked(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any user change ends the first-launch state that onResume tests.
		first = false;
		// The changed box is not identified: every box whose state equals isChecked is saved, so
		// checking auto while hourly is checked also re-saves hourly and reschedules it, moving
		// its next run to an hour from now.
		if (check1hour.isChecked() == isChecked) {
			store.savehour(this, isChecked);

			onehour();

		}
		if (checkcont.isChecked() == isChecked) {
			store.saveTimer(this, isChecked);
		}
		if (checkauto.isChecked() == isChecked) {
			store.saveauto(this, isChecked);
			auto();
		}
	}

	/**
	 * Rescheduling replaces the earlier alarm for the same receiver, since the PendingIntent
	 * matches; an unchecked box cancels it.
	 */
	private void onehour() {
		Calendar cal = Calendar.getInstance();
		// First run one hour from now, then every hour.
		cal.add(Calendar.HOUR, 1);
		Intent intent = new Intent(this, AlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		if (check1hour.isChecked()) {
			// RTC_WAKEUP wakes the device at the wall-clock time.
			am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, sender);
		} else {
			am.cancel(sender);
		}
	}

	private void auto() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, 2);
		Intent intent = new Intent(this, autoReceiverxxx.class);
		// Same request code as onehour, but the receiver class differs, so the two PendingIntents
		// stay distinct and cancelling one leaves the other.
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Repeats every 12 hours, first firing about 2 s after scheduling.
		if (checkauto.isChecked()) {
			am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, sender);
		} else {
			am.cancel(sender);
		}
	}
}
