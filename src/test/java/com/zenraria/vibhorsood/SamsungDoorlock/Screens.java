/*
 * Helpers that drive activities and dialogs the way a user does. open builds and fully starts an
 * activity, root gives the view tree to search, and type and click act on views by id. text,
 * toast, started and query read results back. register, configure and signIn each open a fresh
 * screen, fill its fields and press its submit button, returning the screen for further checks.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user does, for the tests. */
class Screens {

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static View root(Activity screen) {
		return screen.getWindow().getDecorView();
	}

	static View root(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Idling the main looper runs whatever the click posted, such as dialogs, toasts or finish,
	 * before the caller asserts.
	 */
	static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Reads the next queued intent without launching it and returns its target class; with no
	 * intent queued the call on null throws NullPointerException, and an unknown class name fails
	 * as an assertion.
	 */
	static Class<?> started(Activity screen) {
		try {
			return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Opens the app's named database directly, creating it if absent, and runs the SQL with each ?
	 * bound to args in order.
	 */
	static Cursor query(String database, String sql, String... args) {
		return RuntimeEnvironment.getApplication().openOrCreateDatabase(database, Context.MODE_PRIVATE, null).rawQuery(sql, args);
	}

	static register_activity register(String user, String password, String again) {
		register_activity screen = open(register_activity.class);
		type(root(screen), R.id.editText, user);
		type(root(screen), R.id.editText3, password);
		type(root(screen), R.id.editText4, again);
		click(root(screen), R.id.button7);
		return screen;
	}

	static setting_activity configure(String user, String ip, String port, String locks) {
		setting_activity screen = open(setting_activity.class);
		type(root(screen), R.id.username_check, user);
		type(root(screen), R.id.edit_ip, ip);
		type(root(screen), R.id.edit_port, port);
		type(root(screen), R.id.editText5, locks);
		click(root(screen), R.id.button_save);
		return screen;
	}

	static MainActivity signIn(String user, String password, boolean remember) {
		MainActivity screen = open(MainActivity.class);
		type(root(screen), R.id.editText1, user);
		type(root(screen), R.id.editText2, password);
		if (remember) {
			click(root(screen), R.id.checkBox1);
		}
		click(root(screen), R.id.button1);
		return screen;
	}
}
