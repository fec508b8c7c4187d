/*
 * Helpers for the navigation in the Lists tests. openTours goes from Intro through Lists_Intro to
 * Tour_Overview, and addTour and newTour create a tour through its edit screen. openTour,
 * addSighting and returnTo move between a tour's Birds_Overview and Bird_Edit. Actions that can
 * post work to the main looper idle it afterwards, so a test can read views right away. Dialogs
 * are always reached as the latest dialog Robolectric recorded, so each helper acts on whichever
 * dialog opened last.
 */
package org.misaren.Europe.Lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.R;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user's steps through the lists screens, as Intro opens them. */
class Steps {

	/** Starts the activity that from started last, and idles the main looper. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> follow(Activity from) {
		// getNextStartedActivity removes the intent from the shadow's record, so each started
		// screen is followed once; if nothing was started it returns null and the next line throws
		// NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The target class comes from the intent's component name, so one helper serves every
			// screen; a class that does not load becomes a test failure through AssertionError.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() runs create, start and resume with the real intent, so extras the caller put
			// in reach the new screen.
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			ShadowLooper.idleMainLooper();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static ActivityController<Tour_Overview> openTours() {
		// Intro's lists button, then Lists_Intro's startupbutton1, lead to the tour list.
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		intro.findViewById(R.id.intro_lists).performClick();
		Lists_Intro lists = Steps.<Lists_Intro>follow(intro).get();
		lists.findViewById(R.id.startupbutton1).performClick();
		return follow(lists);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/**
	 * Sets the text directly with no key events; text watchers still see the change, since setText
	 * notifies them.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Presses a button of the latest dialog, which must be an AlertDialog (DatePickerDialog and
	 * TimePickerDialog are), then runs the work it posted.
	 */
	static void button(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * DatePicker months count from 0, so month 5 here is passed as 4; OK confirms the date.
	 */
	static void pickDate(int year, int month, int day) {
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
		button(DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * clickOnItem picks an entry in the latest alert dialog's list, and OK confirms it.
	 */
	static void chooseItem(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		button(DialogInterface.BUTTON_POSITIVE);
	}

	/** Adds a tour through the add button of the tour list and returns to the list. */
	static void addTour(ActivityController<Tour_Overview> tours, String name, int year, int month, int day,
			String location, String comment) {
		click(tours.get(), R.id.imageView1);
		ActivityController<Tour_Edit> edit = follow(tours.get());
		type(edit.get(), R.id.autoCompleteTextView1, name);
		click(edit.get(), R.id.DateEditText);
		pickDate(year, month, day);
		type(edit.get(), R.id.autoCompleteTextView2, location);
		type(edit.get(), R.id.commentEditText, comment);
		click(edit.get(), R.id.button1);
		// The finished edit screen is torn down and the list is cycled through pause and resume;
		// the tests rely on this to see the new row.
		edit.pause().stop().destroy();
		tours.pause().resume();
	}

	/** The rows of a list as their texts, "listtext1 / listtext2" (or listtext1 alone). */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Each row view is built from the adapter with no recycled view, so rows can be read
		// without laying out the ListView; a row with no listtext2 gives its first text alone.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView second = (TextView) row.findViewById(R.id.listtext2);
			rows.add(((TextView) row.findViewById(R.id.listtext1)).getText()
					+ (second == null ? "" : " / " + second.getText()));
		}
		return rows;
	}

	static List<String> rows(Activity a) {
		return rows((ListView) a.findViewById(R.id.listView1));
	}

	/** A tour with the given name, opened from the tour list. */
	static ActivityController<Birds_Overview> openTour(ActivityController<Tour_Overview> tours, int row) {
		// The tour is chosen by its adapter index; clicking that row's rowlayout starts the tour's
		// screen.
		ListView list = (ListView) tours.get().findViewById(R.id.listView1);
		list.getAdapter().getView(row, null, list).findViewById(R.id.rowlayout).performClick();
		return follow(tours.get());
	}

	static ActivityController<Birds_Overview> newTour(String location) {
		ActivityController<Tour_Overview> tours = openTours();
		// In a fresh test the tour list holds only this tour, so row 0 is it.
		addTour(tours, "Marsh walk", 2024, 5, 3, location, "windy");
		return openTour(tours, 0);
	}

	/** Hands the result of a finished screen back to the screen that started it for a result. */
	static void returnTo(ActivityController<Birds_Overview> birds, Activity child) {
		// The child's starting intent is passed as the request, with whatever result code and data
		// the child set before this call.
		shadowOf(birds.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Adds a sighting with a species name, location and date (time and GPS as pre-filled). */
	static void addSighting(ActivityController<Birds_Overview> birds, String name, String location, int year,
			int month, int day) {
		click(birds.get(), R.id.imageView1);
		Bird_Edit edit = Steps.<Bird_Edit>follow(birds.get()).get();
		type(edit, R.id.autoCompleteTextView1, name);
		type(edit, R.id.autoCompleteTextView2, location);
		click(edit, R.id.editText8);
		pickDate(year, month, day);
		click(edit, R.id.button1);
		returnTo(birds, edit);
	}
}
