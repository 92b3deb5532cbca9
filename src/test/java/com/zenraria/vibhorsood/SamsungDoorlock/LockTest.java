/*
 * Robolectric tests of the lock screen against a loopback ServerSocket that plays the gateway.
 * Before each test ann is registered; each test then points her settings at a port and signs in,
 * so the lock screen connects there. AsyncTask work runs inline, so by the time a call returns the
 * command has been sent and received() can read it through to end of stream.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import static com.zenraria.vibhorsood.SamsungDoorlock.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
	private ServerSocket gateway;

	@Before
	public void signInAgainstALocalGateway() throws Exception {
		// The inline executor makes the app's AsyncTask network work finish inside the call that
		// starts it, not on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Port 0 picks a free port, and the five-second accept timeout makes a missing command
		// fail the test instead of hanging.
		gateway = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		gateway.setSoTimeout(5000);
		register("ann", "pw1", "pw1");
	}

	@After
	public void closeGateway() throws Exception {
		gateway.close();
	}

	private void signInWith(int port, int locks) {
		configure("ann", "127.0.0.1", String.valueOf(port), String.valueOf(locks));
		signIn("ann", "pw1", false);
	}

	/**
	 * Accepts one connection and reads until the app closes it, so each call takes one command.
	 */
	private String received() throws Exception {
		try (Socket app = gateway.accept(); InputStream in = app.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		}
	}

	@Test
	public void toggleSendsItsLetterAndNamesAreKept() throws Exception {
		signInWith(gateway.getLocalPort(), 1);
		lock_activity screen = open(lock_activity.class);
		// Opening the screen sends test first; with one lock only the centre lock and its view are
		// visible.
		assertEquals("test", received());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lock_center).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.view_center).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.lock_left_1).getVisibility());

		// Toggling the only lock sends the letter A.
		click(root(screen), R.id.lock_center);
		assertEquals("A", received());

		// A typed lock name is saved on Back and restored by the next lock screen.
		type(root(screen), R.id.edit_center, "Front door");
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		lock_activity again = open(lock_activity.class);
		assertEquals("Front door", text(root(again), R.id.edit_center));
	}

	@Test
	public void noLocksOrNoGatewayAreReported() throws Exception {
		// With zero locks the gateway still gets test, and the screen reports no locks rather than
		// a gateway error.
		signInWith(gateway.getLocalPort(), 0);
		open(lock_activity.class);
		assertEquals("test", received());
		assertTrue(ShadowToast.showedToast("No Locks Configured"));
		assertFalse(ShadowToast.showedToast("Gateway Error"));

		// Closing the socket before signing in with its port makes the connection fail, which the
		// screen reports as Gateway Error.
		int closed = gateway.getLocalPort();
		gateway.close();
		signInWith(closed, 1);
		open(lock_activity.class);
		assertEquals("Gateway Error", toast());
	}
}
