/*
 * Shows the main layout and sends each of its three buttons to one screen. Boost opens Speed, task
 * list opens TaskListActivity, and any other click opens SettingActivity.
 */
package advanced1.speed.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvomex.wordwormfree.R;

/**
 * The launcher, also opened by the booster's notification; each button opens one screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The activity itself handles all three clicks, so onClick tells them apart by view id.
		findViewById(R.id.btnBoost).setOnClickListener(this);
		findViewById(R.id.btnTaskList).setOnClickListener(this);
		findViewById(R.id.btnSettings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBoost) {
			startActivity(new Intent(this, Speed.class));
		} else if (v.getId() == R.id.btnTaskList) {
			startActivity(new Intent(this, TaskListActivity.class));
		} else {
			startActivity(new Intent(this, SettingActivity.class));
		}
	}
}
