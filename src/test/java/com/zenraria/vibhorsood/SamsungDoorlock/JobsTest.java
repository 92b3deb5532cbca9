/*
 * Robolectric tests that drive the sign-in, register, home, settings, date, profile and about
 * screens through the Screens helpers, then check what a user would see (toasts, field text,
 * dialogs, the next activity queued) and what landed in the app's SQLite databases User0 and
 * date02. Several tests begin by registering ann with register, because sign-in, settings and
 * profile all look that user up in User0. Some steps depend on state left by earlier ones, such as
 * a remembered username and password reappearing in a newly opened MainActivity.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import static com.zenraria.vibhorsood.SamsungDoorlock.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void registerAddsAUser() {
		// Clicking textView11 on the sign-in screen is the way to registration; started only reads
		// the intent the click queued, it does not launch the screen.
		MainActivity signIn = open(MainActivity.class);
		click(root(signIn), R.id.textView11);
		assertEquals(register_activity.class, started(signIn));

		// With the confirmation field left empty the screen reports missing fields by toast rather
		// than a mismatch.
		register("ann", "pw1", "");
		assertEquals("Please enter all fields", toast());
		// A mismatch is shown in textView13, not by toast, and the screen stays open so the user
		// can retype.
		register_activity mismatch = register("ann", "pw1", "pw2");
		assertEquals("Passwords don't match!", text(root(mismatch), R.id.textView13));
		assertFalse(mismatch.isFinishing());

		// A matching pair finishes the screen and adds one row; the columns read back as username,
		// password, ip, port and locks, with 0.0, 0 and 0 as the defaults a new user gets before
		// settings fills them in.
		assertTrue(register("ann", "pw1", "pw1").isFinishing());
		Cursor users = query("User0", "SELECT * FROM User0");
		assertEquals(1, users.getCount());
		users.moveToFirst();
		assertEquals("ann pw1 0.0 0 0", users.getString(0) + " " + users.getString(1) + " " + users.getString(2) + " " + users.getString(3) + " " + users.getString(4));
	}

	@Test
	public void signInChecksTheUserAndRemembersThePair() {
		register("ann", "pw1", "pw1");

		// A password of one space counts as missing, giving the prompt toast with its trailing
		// space.
		signIn("ann", " ", false);
		assertEquals("Please enter Username and Password ", toast());
		// A wrong password starts no activity and only shows a toast.
		assertEquals(null, shadowOf(signIn("ann", "wrong", false)).getNextStartedActivity());
		assertEquals("Incorrect Username or Password", toast());

		// A correct sign-in opens the home screen and copies the user's ip, port and locks into
		// Global_Var, here still the registration defaults.
		assertEquals(second_activity.class, started(signIn("ann", "pw1", true)));
		assertEquals("0.0", Global_Var.server_ip);
		assertEquals(0, Global_Var.server_port);
		assertEquals(0, Global_Var.number_lock);

		// A fresh sign-in screen refills both fields, so ticking remember stored the pair
		// somewhere that outlives the activity.
		MainActivity again = open(MainActivity.class);
		assertEquals("ann", text(root(again), R.id.editText1));
		assertEquals("pw1", text(root(again), R.id.editText2));
	}

	/**
	 * Presses Back to raise the quit question, clicks the given button (BUTTON_NEGATIVE stays,
	 * BUTTON_POSITIVE quits), then idles the main looper so effects such as finish run before the
	 * caller asserts.
	 */
	private static void quit(MainActivity screen, int answer) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to quit?", shadowOf(ask).getMessage().toString());
		ask.getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeQuittingAndKeepsOrClearsThePair() {
		MainActivity screen = open(MainActivity.class);
		type(root(screen), R.id.editText1, "ann");
		type(root(screen), R.id.editText2, "pw1");
		// Ticking remember here is what lets the pair survive the positive quit below.
		click(root(screen), R.id.checkBox1);
		quit(screen, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		quit(screen, AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());

		MainActivity kept = open(MainActivity.class);
		assertEquals("ann", text(root(kept), R.id.editText1));
		// This click flips the box from its restored state; after quitting, an empty username on a
		// new screen shows the pair was cleared.
		click(root(kept), R.id.checkBox1);
		quit(kept, AlertDialog.BUTTON_POSITIVE);
		assertEquals("", text(root(open(MainActivity.class)), R.id.editText1));
	}

	@Test
	public void homeMenuOpensEachScreenAndSettingsOnlyForTheAdmin() {
		// The home screen is opened directly without signing in; each menu button only queues an
		// intent, so one activity serves all three checks.
		second_activity home = open(second_activity.class);
		click(root(home), R.id.button1);
		assertEquals(lock_activity.class, started(home));
		click(root(home), R.id.button3);
		assertEquals(about_us_activity.class, started(home));
		click(root(home), R.id.button_profile);
		assertEquals(profile_activity.class, started(home));

		// The settings button guards with a login dialog: a wrong password gives a toast and
		// starts nothing, and Cancel dismisses it.
		click(root(home), R.id.button2);
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		type(root(login), R.id.username, "admin");
		type(root(login), R.id.password, "1234");
		click(root(login), R.id.btnLogin);
		assertEquals("Incorrect Credentials", toast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
		click(root(login), R.id.btnCancel);
		assertFalse(login.isShowing());

		// The test keeps typing into the earlier login reference, so it depends on button2 showing
		// that same dialog again.
		click(root(home), R.id.button2);
		type(root(login), R.id.username, "admin");
		type(root(login), R.id.password, "4321");
		click(root(login), R.id.btnLogin);
		assertEquals(setting_activity.class, started(home));
		assertFalse(login.isShowing());
	}

	@Test
	public void settingsUpdateTheUserAndListAllUsers() {
		register("ann", "pw1", "pw1");
		// An empty IP is enough to reject the save.
		configure("ann", "", "5000", "2");
		assertEquals("Please complete all fields", toast());

		// Saving with all four fields writes ip, port and locks onto ann's row, which the query
		// below reads back by username.
		setting_activity saved = configure("ann", "127.0.0.1", "5000", "2");
		assertEquals("Successfully Updated", toast());
		Cursor row = query("User0", "SELECT ip, port, locks FROM User0 WHERE username=?", "ann");
		row.moveToFirst();
		assertEquals("127.0.0.1 5000 2", row.getString(0) + " " + row.getString(1) + " " + row.getString(2));

		// A new settings screen has its setting flag set and shows the saved values in its four
		// fields.
		setting_activity again = open(setting_activity.class);
		assertTrue(again.setting);
		assertEquals("ann 127.0.0.1 5000 2", text(root(again), R.id.username_check) + " " + text(root(again), R.id.edit_ip)
				+ " " + text(root(again), R.id.edit_port) + " " + text(root(again), R.id.editText5));

		// Show all lists User0 rows in one dialog, each as five labelled lines and a blank line,
		// so with one user the message ends in two newlines.
		click(root(saved), R.id.show_all);
		ShadowAlertDialog details = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("User Details", details.getTitle().toString());
		assertEquals("Username:ann\nPassword:pw1\nIP:127.0.0.1\nPort:5000\nLocks:2\n\n", details.getMessage().toString());
	}

	@Test
	public void endDateTimeIsKeptInDate02() {
		// date_time only queues time_select, so the test opens that screen itself.
		setting_activity settings = open(setting_activity.class);
		click(root(settings), R.id.date_time);
		assertEquals(time_select.class, started(settings));

		time_select screen = open(time_select.class);
		// date_button shows a dialog holding a date picker and a time picker; cancel closes it.
		click(root(screen), R.id.date_button);
		Dialog picker = ShadowDialog.getLatestDialog();
		click(root(picker), R.id.cancel);
		assertFalse(picker.isShowing());

		// The reopened dialog is reached through the same picker reference, so this relies on the
		// button showing that dialog again.
		click(root(screen), R.id.date_button);
		((DatePicker) root(picker).findViewById(R.id.datePicker1)).updateDate(2027, 0, 15);
		// DatePicker months are zero-based, so 0 here is the first month.
		TimePicker time = root(picker).findViewById(R.id.timePicker1);
		time.setHour(18);
		time.setMinute(30);
		click(root(picker), R.id.okay);
		assertEquals("success", toast());
		assertFalse(picker.isShowing());
		Cursor end = query("date02", "SELECT * FROM date02");
		end.moveToFirst();
		// The stored date is day-month-year with the picker's zero-based month kept as is, so
		// month index 0 shows as the middle 0; hour 18 and minute 30 sit in their own columns.
		assertEquals("15-0-2027 18 30", end.getString(0) + " " + end.getString(1) + " " + end.getString(2));
	}

	@Test
	public void profileChangesThePassword() {
		register("ann", "pw1", "pw1");
		profile_activity screen = open(profile_activity.class);
		// Only the username is filled, so the save is rejected for missing fields.
		type(root(screen), R.id.editText6, "ann");
		click(root(screen), R.id.save_pswrd);
		assertEquals("Please complete all fields", toast());

		// The old-password field is compared with the stored password: new1 there does not match
		// pw1, even though both fields agree, so nothing changes.
		type(root(screen), R.id.edit_old_password, "new1");
		type(root(screen), R.id.editText7, "new1");
		click(root(screen), R.id.save_pswrd);
		assertEquals("Passwords don't match", toast());
		// The failed sign-in with new1 confirms the rejected save wrote nothing; signIn uses its
		// own MainActivity, so the profile screen stays usable.
		signIn("ann", "new1", false);
		assertEquals("Incorrect Username or Password", toast());

		// With the stored pw1 as the old password the update goes through, and new1 then signs in.
		type(root(screen), R.id.edit_old_password, "pw1");
		type(root(screen), R.id.editText7, "new1");
		click(root(screen), R.id.save_pswrd);
		assertEquals("Password Updated", toast());
		assertEquals(second_activity.class, started(signIn("ann", "new1", false)));
	}

	@Test
	public void aboutShowsTheVersionAndLink() {
		about_us_activity screen = open(about_us_activity.class);
		assertEquals("Version 1.3.1", text(root(screen), R.id.textView20));
		assertEquals("doorlock-vendor.example", text(root(screen), R.id.link));
	}
}
