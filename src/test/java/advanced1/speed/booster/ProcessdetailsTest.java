package advanced1.speed.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galvomex.wordwormpor.common.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessdetailsTest {

	private Processdetails fetched(String processName) {
		// Only the process name changes between calls; pid 1 and a null package list are fixed.
		Processdetails details = new Processdetails(FedHost.app(), new RunningAppProcessInfo(processName, 1, null));
		details.fetchApplicationInfo(new PackInfomation(FedHost.app()));
		details.fetchPackageInfo();
		return details;
	}

	@Test
	public void fetchChainGivesTitleLaunchIntentAndOrder() throws Exception {
		FedHost.install("com.example.single");
		Processdetails single = fetched("com.example.single");
		// The app's own package needs no install call, since Robolectric already knows it.
		Processdetails own = fetched(FedHost.app().getPackageName());
		assertTrue(single.isGoodProcess() && own.isGoodProcess());
		assertEquals("com.example.single", single.getTitle());

		// A package with one activity gives an ACTION_MAIN intent aimed at that activity, the
		// .Main name that install gave it.
		Intent onlyActivity = single.getIntent();
		assertEquals(Intent.ACTION_MAIN, onlyActivity.getAction());
		assertEquals("com.example.single.Main", onlyActivity.getComponent().getClassName());
		// For the app's own package the intent opens MainActivity with
		// FLAG_ACTIVITY_BROUGHT_TO_FRONT set.
		Intent launch = own.getIntent();
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0);

		List<Processdetails> sorted = new ArrayList<Processdetails>(Arrays.asList(single, own));
		Collections.sort(sorted);
		// Sorting the list single, own yields own first.
		assertEquals(Arrays.asList(own, single), sorted);
	}

	@Test
	public void unknownProcessIsNotGood() {
		assertFalse(fetched("com.example.absent").isGoodProcess());
	}

	@Test
	public void psRowFoundForThisJvmOnly() {
		ProcInfomation table = new ProcInfomation();
		// This relies on ps listing the test JVM with java in its last column; fetchPsRow then
		// attaches that row.
		Processdetails jvm = fetched("java");
		jvm.fetchPsRow(table);
		assertNotNull(jvm.getPsrow());
		assertEquals("java", jvm.getPsrow().name);
		// A name that is not in the table gives null.
		assertNull(table.getPsRow("no-such-process"));
	}

	@Test
	public void dateText() {
		// The parts are year, month and day strings: 2014, 3, 5 reads as 5 March 2014.
		assertEquals("5 March 2014", AppConstants.convertDateToText(new String[] { "2014", "3", "5" }));
		// Month 13 is out of range and gives an empty name.
		assertEquals("", AppConstants.getMonthName(13));
	}
}
