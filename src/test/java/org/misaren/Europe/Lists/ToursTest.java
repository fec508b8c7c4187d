/*
 * Robolectric tests of tour handling in the lists part. They cover reaching the tour list from
 * Intro or being stopped when GPS is missing, and adding, sorting and flipping tours. They also
 * cover editing and removing a tour together with its table in BirdDatabase, and managing the list
 * of known locations. Tours are made with Steps.addTour. After changes in an edit screen, the tour
 * list is paused and resumed before its rows are read.
 */
package org.misaren.Europe.Lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.misaren.Europe.Lists.Steps.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.location.LocationManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToursTest {

	@Test
	public void introOpensToursOrSaysThatGpsIsNeeded() {
		// Before the GPS provider is removed, the lists path reaches Tour_Overview.
		assertTrue(openTours().get() instanceof Tour_Overview);

		// Without the GPS provider, startupbutton1 shows the lists_needs_gps alert instead of
		// opening tours.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.removeProvider(LocationManager.GPS_PROVIDER);
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		click(intro, R.id.intro_lists);
		Lists_Intro lists = Steps.<Lists_Intro>follow(intro).get();
		click(lists, R.id.textView2); // the help page
		assertEquals("https://help.app.example/howto-lists/", shadowOf(lists).getNextStartedActivity().getDataString());
		click(lists, R.id.startupbutton1);
		assertEquals(lists.getString(R.string.lists_needs_gps), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Declining the alert finishes Lists_Intro.
		button(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(lists.isFinishing());
	}

	@Test
	public void addListSortAndFlipTours() {
		ActivityController<Tour_Overview> tours = openTours();
		addTour(tours, "Marsh walk", 2024, 5, 3, "Lakeside", "windy");
		addTour(tours, "Alpine day", 2023, 7, 20, "Zugspitze", "");
		addTour(tours, "Coast", 2024, 1, 15, "Bay", "");
		// Three tours added out of date order come back as Alpine day, Coast, Marsh walk, each row
		// "name / date" with the location on a second line.
		assertEquals(List.of("Alpine day / 20.07.2023\nZugspitze", "Coast / 15.01.2024\nBay",
				"Marsh walk / 03.05.2024\nLakeside"), rows(tours.get()));

		// imageView5 opens the sort choice; item 1 sorts by date, oldest first, so Alpine day
		// (20.07.2023) leads.
		click(tours.get(), R.id.imageView5);
		chooseItem(1); // date
		assertEquals("Alpine day", rows(tours.get()).get(0).split(" / ")[0]);
		// A long click flips the order, putting Marsh walk (03.05.2024) first.
		tours.get().findViewById(R.id.imageView5).performLongClick();
		assertEquals("Marsh walk", rows(tours.get()).get(0).split(" / ")[0]);
		click(tours.get(), R.id.imageView5);
		// Sorting by location in descending order gives Zugspitze, Lakeside, Bay, so Alpine day
		// leads again.
		chooseItem(2); // location, still descending
		assertEquals("Alpine day", rows(tours.get()).get(0).split(" / ")[0]);
	}

	@Test
	public void editAndRemoveATourWithItsSightingsTable() {
		ActivityController<Tour_Overview> tours = openTours();
		addTour(tours, "Marsh walk", 2024, 5, 3, "Lakeside", "windy");
		ListView list = (ListView) tours.get().findViewById(R.id.listView1);
		// The cogview in a row opens Tour_Edit for that tour with its stored comment filled in.
		list.getAdapter().getView(0, null, list).findViewById(R.id.cogview).performClick();
		ActivityController<Tour_Edit> edit = follow(tours.get());
		assertEquals("windy", ((TextView) edit.get().findViewById(R.id.commentEditText)).getText().toString());
		type(edit.get(), R.id.autoCompleteTextView1, "Marsh evening");
		click(edit.get(), R.id.button1);
		// Saving does not go through returnTo; the list is re-read only after a pause and resume.
		tours.pause().resume();
		assertEquals(List.of("Marsh evening / 03.05.2024\nLakeside"), rows(tours.get()));

		// The app's database file is opened directly so the test can check the schema in
		// sqlite_master.
		SQLiteDatabase birds = SQLiteDatabase.openDatabase(tours.get().getDatabasePath("BirdDatabase").getPath(), null, 0);
		// After this first tour a table named One1 exists; removing the tour with button2 and OK
		// drops it along with the row.
		assertTrue(DatabaseUtils.longForQuery(birds, "select count(*) from sqlite_master where name = 'One1'", null) == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.cogview).performClick();
		edit = follow(tours.get());
		click(edit.get(), R.id.button2);
		button(DialogInterface.BUTTON_POSITIVE);
		tours.pause().resume();
		assertEquals(List.of(), rows(tours.get()));
		assertTrue(DatabaseUtils.longForQuery(birds, "select count(*) from sqlite_master where name = 'One1'", null) == 0);

		// A tour added with its sort order kept shows the tick when edited.
		click(tours.get(), R.id.imageView1);
		// With the list empty again, the new tour is row 0, so the same ListView and index reach
		// it.
		edit = follow(tours.get());
		type(edit.get(), R.id.autoCompleteTextView1, "Coast");
		click(edit.get(), R.id.checkBox1);
		click(edit.get(), R.id.button1);
		tours.pause().resume();
		list.getAdapter().getView(0, null, list).findViewById(R.id.cogview).performClick();
		edit = follow(tours.get());
		assertTrue(((CheckBox) edit.get().findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void knownLocationsListAddDeleteAndFlipOrder() {
		ActivityController<Tour_Overview> tours = openTours();
		addTour(tours, "Marsh walk", 2024, 5, 3, "Lakeside", "");
		addTour(tours, "Coast", 2024, 1, 15, "Bay", "");
		click(tours.get(), R.id.imageView1);
		// imageView2 on the tour's edit screen opens Location_Edit, which lists the locations of
		// the existing tours, here Bay and Lakeside in ascending order.
		ActivityController<Tour_Edit> edit = follow(tours.get());
		click(edit.get(), R.id.imageView2);
		Location_Edit places = Steps.<Location_Edit>follow(edit.get()).get();
		assertEquals(List.of("Bay", "Lakeside"), rows(places));

		// imageView1 asks for a name in an EditText at child 0 of the dialog view; Heath sorts
		// between Bay and Lakeside.
		click(places, R.id.imageView1);
		((EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)).setText("Heath");
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("Bay", "Heath", "Lakeside"), rows(places));
		// imageView3 flips the list to descending order.
		click(places, R.id.imageView3);
		assertEquals(List.of("Lakeside", "Heath", "Bay"), rows(places));

		ListView list = (ListView) places.findViewById(R.id.listView1);
		// Rows 0 and 2, Lakeside and Bay, are picked, and imageView2 removes the picked rows.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 0);
		click(places, R.id.imageView2);
		assertEquals(List.of("Heath"), rows(places));
		// A location added after a pick, sorting before it, clears the pick rather than shifting it.
		list.performItemClick(null, 0, 0);
		click(places, R.id.imageView1);
		((EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)).setText("Marsh");
		button(DialogInterface.BUTTON_POSITIVE);
		// Marsh takes row 0 in descending order, ahead of the picked Heath; because the pick is
		// cleared, imageView2 removes nothing and both names remain.
		click(places, R.id.imageView2);
		assertEquals(List.of("Marsh", "Heath"), rows(places));

		// Back on the tour, the location field suggests what is known now.
		edit.pause().resume();
		// Of Marsh and Heath, only Heath contains "ea", so the filter below leaves one suggestion.
		AutoCompleteTextView location = (AutoCompleteTextView) edit.get().findViewById(R.id.autoCompleteTextView2);
		((Filterable) location.getAdapter()).getFilter().filter("ea");
		// The filter publishes its results through the main looper, so the looper is idled before
		// the count is read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, location.getAdapter().getCount());
		assertEquals("Heath", location.getAdapter().getItem(0));
	}
}
