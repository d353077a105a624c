/*
 * Opens the boost screen over four fed processes, with the timer flag on and a 500 ms delay on
 * every memory query, then waits for the result text. Ordinary background apps must be killed,
 * while system and the launcher are spared. The screen must show free memory before and after,
 * plus the total cleared. The booster service must start, and the butt button must finish the
 * activity.
 */
package advanced1.speed.booster;

import static advanced1.speed.booster.FedHost.killed;
import static advanced1.speed.booster.FedHost.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.galvomex.wordwormfree.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FedHost.class)
public class SpeedTest {

	@Test
	public void bothPassesKillOrdinaryAppsAndShowTheGain() throws Exception {
		RunningAppProcessInfo system = process("system", 3999003, 50000);
		system.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		FedHost.feed(1536, process("com.example.game", 3999001, 20480), process("com.example.music:service", 3999002, 10240),
				system, process("com.android.launcher", 3999004, 30000));
		// Saved before setupActivity, so the screen sees it when created.
		new Storage().saveTimer(FedHost.app(), true);
		// The delay makes memory figures arrive late, so the test waits for tvNow instead of
		// reading it right after setup.
		FedHost.memoryQueryMs = 500;

		final Speed speed = Robolectric.setupActivity(Speed.class);
		final TextView now = (TextView) speed.findViewById(R.id.tvNow);
		FedHost.runUntil(() -> now.length() > 0);

		assertTrue(killed.contains("com.example.game"));
		// Here the package part com.example.music is killed, not the process name with its
		// :service suffix.
		assertTrue(killed.contains("com.example.music"));
		assertFalse(killed.contains("system"));
		assertFalse(killed.contains("com.android.launcher"));
		assertEquals("1536 MB", ((TextView) speed.findViewById(R.id.tvEarlier)).getText().toString());
		// 1566 is the fed 1536 plus 30 MB cleared: 20480 kB plus 10240 kB make 30720 kB, which is
		// 30 MB.
		assertEquals("1566 MB", now.getText().toString());
		// The expected text ends with a space, which endsWith must match.
		assertTrue(((TextView) speed.findViewById(R.id.text)).getText().toString().endsWith("Total Memory Cleared: 30 MB "));
		assertEquals(ServiceBoosterxxx.class.getName(), shadowOf(speed).getNextStartedService().getComponent().getClassName());

		speed.findViewById(R.id.butt).performClick();
		assertTrue(speed.isFinishing());
	}
}
