/*
 * Clicks each launcher button in turn and checks the next started intent through the activity's
 * shadow. The two arrays must stay in the same order. getNextStartedActivity removes each intent
 * it returns, so every pass sees only its own click.
 */
package advanced1.speed.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.galvomex.wordwormfree.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.btnBoost, R.id.btnTaskList, R.id.btnSettings };
		Class<?>[] screens = { Speed.class, TaskListActivity.class, SettingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
