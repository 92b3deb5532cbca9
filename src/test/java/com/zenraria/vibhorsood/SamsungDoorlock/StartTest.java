/*
 * Robolectric test that the splash screen, after one second of main-looper time, queues the
 * sign-in screen and finishes itself.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensSignInAfterOneSecond() {
		ActivityController<splash_activity> splash = Robolectric.buildActivity(splash_activity.class).setup();
		// idleFor advances the paused looper's clock, running the splash's delayed task without a
		// real wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class, Screens.started(splash.get()));
		assertTrue(splash.get().isFinishing());
	}
}
