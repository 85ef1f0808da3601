/*
 * Launches the app as the launcher does: WelcomeActivity is set up, and the main looper is
 * advanced in two-second steps until the welcome screen starts another activity. That activity
 * must be MainActivity, which is then set up from the same intent so both screens come up.
 */
package com.jalledor.jalledor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalledor.jalledor.ui.activity.MainActivity;
import com.jalledor.jalledor.ui.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README's start: the app from its launcher in Robolectric, against the server replacement already running. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent[] next = new Intent[1];
		ServerRule.waitFor(() -> {
			// Each poll moves the looper clock on two seconds so that delayed posts on the welcome
			// screen run, then reads the next activity started by that screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null;
		});
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, next[0]).setup();
		System.out.println("App started: WelcomeActivity → MainActivity");
	}
}
