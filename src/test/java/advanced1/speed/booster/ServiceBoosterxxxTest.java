/*
 * Feeds five background processes and 2048 MB free, then runs the booster service's work directly.
 * After a notification is posted, it checks which processes were killed and what the notification
 * shows, opens and plays. system, com.android.phone and com.android.systemui must be spared, and
 * the other two are killed in feed order.
 */
package advanced1.speed.booster;

import static advanced1.speed.booster.FedHost.killed;
import static advanced1.speed.booster.FedHost.process;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FedHost.class)
public class ServiceBoosterxxxTest {

	@Test
	public void killsNonSystemProcessesAndNotifies() throws Exception {
		FedHost.feed(2048, process("com.example.game", 3999021, 1000), process("system", 3999022, 1000),
				process("com.android.phone", 3999023, 1000), process("com.android.systemui", 3999024, 1000),
				process("com.example.music:service", 3999025, 1000));
		// onHandleIntent is called on the test thread instead of through a started service, so the
		// work begins at once.
		Robolectric.buildIntentService(ServiceBoosterxxx.class).create().get().onHandleIntent(new Intent());
		final ShadowNotificationManager notifications = shadowOf((NotificationManager) FedHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
		// Waiting on the notification count lets background memory queries and main-thread
		// callbacks finish first.
		FedHost.runUntil(() -> notifications.size() > 0);

		// This kill uses the full process name, :service suffix included.
		assertEquals(Arrays.asList("com.example.game", "com.example.music:service"), killed);
		// The notification is posted with id 1.
		Notification notification = notifications.getNotification(1);
		// Free shows the fed 2048 MB unchanged, because the shadow's free memory does not move
		// after kills.
		assertEquals("Remove: 2 apps, Free: 2048 MB", shadowOf(notification).getContentText());
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// The last segment of the sound URI is a resource id, which must name a raw resource.
		int sound = Integer.parseInt(notification.sound.getLastPathSegment());
		assertEquals("raw", FedHost.app().getResources().getResourceTypeName(sound));
	}
}
