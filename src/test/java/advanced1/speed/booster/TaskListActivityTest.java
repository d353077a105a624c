/*
 * Opens the task list over five fed processes and waits for its adapter. It then exercises the
 * Kill button, its report dialog and the reload on OK, swipe dismissal, and the toast shown
 * without a network. Rows leave out com.galvomex.wordwormfree and com.example.big:remote, and are
 * sorted by memory, largest first. com.android.phone is killed only after a confirming dialog, and
 * the Kill button leaves it alone.
 */
package advanced1.speed.booster;

import static advanced1.speed.booster.FedHost.killed;
import static advanced1.speed.booster.FedHost.process;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvomex.wordwormfree.R;
import com.galvomex.wordwormpor.process.TaskInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FedHost.class)
public class TaskListActivityTest {
	private TaskListActivity activity;
	private ListView list;

	@Before
	public void openWithFedProcesses() throws Exception {
		FedHost.feed(1000, process("com.example.small", 3999011, 1000), process("com.example.big", 3999012, 50000),
				process("com.android.phone", 3999013, 20000), process("com.galvomex.wordwormfree", 3999014, 9000),
				process("com.example.big:remote", 3999015, 4000));
		activity = Robolectric.setupActivity(TaskListActivity.class);
		list = (ListView) activity.findViewById(R.id.list);
		// Loading runs in the background, so the adapter appears only after runUntil pumps the
		// looper.
		FedHost.runUntil(() -> list.getAdapter() != null);
	}

	private List<String> rows() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TaskInfo) list.getAdapter().getItem(i)).getPackageName());
		}
		return names;
	}

	@Test
	public void killButtonKillsCheckedRowsAndReports() throws Exception {
		// The order follows memory: 50000, 20000 and 1000 kB.
		assertEquals(Arrays.asList("com.example.big", "com.android.phone", "com.example.small"), rows());

		activity.findViewById(R.id.btnKill).performClick();
		// A progress dialog shows first, and the report replaces it as the latest alert once
		// killing ends.
		FedHost.runUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
		// Kills follow the row order, skipping com.android.phone.
		assertEquals(Arrays.asList("com.example.big", "com.example.small"), killed);
		// The message starts with the killed count, 2 here, then a new line.
		assertTrue(shadowOf(report).getMessage().toString().startsWith("Processes killed: 2\n"));

		// Clearing the adapter makes the reload after OK observable.
		list.setAdapter(null);
		report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FedHost.runUntil(() -> list.getAdapter() != null);
		// The reload finds the same three rows, since the shadow still lists every fed process.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void swipeKillsOrdinaryRowsAndAsksForImportantOnes() throws Exception {
		// Row 2 is com.example.small, an ordinary app, so it is killed and removed at once without
		// asking.
		activity.onDismiss(list, new int[] { 2 });
		assertEquals(Arrays.asList("com.example.small"), killed);
		assertEquals(Arrays.asList("com.example.big", "com.android.phone"), rows());

		// Row 1 is now com.android.phone, which asks first, so nothing is killed until yes.
		activity.onDismiss(list, new int[] { 1 });
		// Idling lets the dialog fragment be shown.
		shadowOf(activity.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, killed.size());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		// Yes kills the row named in the dialog and removes it from the list.
		assertEquals(Arrays.asList("com.example.small", "com.android.phone"), killed);
		assertEquals(Arrays.asList("com.example.big"), rows());
	}

	@Test
	public void showsToastWithoutNetwork() {
		// With no active network, the check runs when a new activity is created, so the test opens
		// a second one.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.setupActivity(TaskListActivity.class);
		assertEquals("Internet Connection not available", ShadowToast.getTextOfLatestToast());
	}
}
