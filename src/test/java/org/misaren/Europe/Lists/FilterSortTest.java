/*
 * Tests filtering and sorting of a tour's sighting list in Birds_Overview, with tours and
 * sightings created through the real screens by the Steps helpers. Each test adds one or two
 * tours, opens one, and adds three sightings whose names, locations, days and order of adding all
 * differ, so each filter and sort gives its own sequence of names. Filters are entered in an
 * AlertDialog whose view is a LinearLayout of fields; sorting uses a chooser list, and a long
 * press reverses the order. The last test checks that a tour with its own order setting keeps its
 * sort after reopening, while another tour follows the general sort.
 */
package org.misaren.Europe.Lists;

import static org.junit.Assert.assertEquals;
import static org.misaren.Europe.Lists.Steps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FilterSortTest {

	/**
	 * Steps.rows gives each row as "name / ..."; only the part before the first " / " is kept.
	 */
	private static List<String> names(ActivityController<Birds_Overview> birds) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(birds.get())) {
			names.add(row.substring(0, row.indexOf(" / ")));
		}
		return names;
	}

	/**
	 * The filter and sort buttons change their icon to show their state, so tests compare the
	 * drawable resource each icon was created from.
	 */
	private static int icon(ActivityController<Birds_Overview> birds, int id) {
		return shadowOf(((ImageView) birds.get().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Three sightings: added Tit (Lakeside, 1 May), Mallard (Heath, 5 May), Heron (Bay, 3 May). */
	private static ActivityController<Birds_Overview> threeSightings(ActivityController<Tour_Overview> tours, int row) {
		ActivityController<Birds_Overview> birds = openTour(tours, row);
		// The order of adding (Tit, Mallard, Heron) differs from the order by day (Tit, Heron,
		// Mallard), so the "time added" and "date" sorts can be told apart.
		addSighting(birds, "Great Tit", "Lakeside", 2024, 5, 1);
		addSighting(birds, "Mallard", "Heath", 2024, 5, 5);
		addSighting(birds, "Grey Heron", "Bay", 2024, 5, 3);
		return birds;
	}

	/** Fills the filter dialog: name, location, and dates ({y, m, d} or null for untouched). */
	private static void filter(ActivityController<Birds_Overview> birds, String name, String location, int[] from, int[] to) {
		click(birds.get(), R.id.imageView2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fields are found by position: name at child 0, location at 2, and the from and to date
		// views at 4 and 6.
		LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
		((TextView) fields.getChildAt(0)).setText(name);
		((TextView) fields.getChildAt(2)).setText(location);
		// Pass 0 handles the from date at child 4 and pass 1 the to date at child 6; a null array
		// leaves that end untouched.
		for (int i = 0; i < 2; i++) {
			int[] date = i == 0 ? from : to;
			if (date != null) {
				fields.getChildAt(4 + 2 * i).performClick();
				// The idle lets the date picker dialog appear before pickDate sets it.
				ShadowLooper.idleMainLooper();
				pickDate(date[0], date[1], date[2]);
			}
		}
		// The positive button applies every field of the dialog at once.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void filterByNameLocationAndDateRangeThenReset() {
		ActivityController<Tour_Overview> tours = openTours();
		addTour(tours, "Marsh walk", 2024, 5, 3, "Lakeside", "");
		ActivityController<Birds_Overview> birds = threeSightings(tours, 0);
		TextView count = (TextView) birds.get().findViewById(R.id.textView1);

		// The location filter ignores case and matches part of the text, so "LAKE" finds only
		// Lakeside.
		filter(birds, "", "LAKE", null, null);
		assertEquals(List.of("Great Tit"), names(birds));
		// While a filter is active, the count reads shown / total; without a filter it reads just
		// the total, as after the reset below.
		assertEquals("1 / 3", count.getText().toString());
		assertEquals(R.drawable.icon_lists_target, icon(birds, R.id.imageView2));
		// A new filter replaces the old one: the blank location drops the Lakeside limit, and
		// "gre" matches Great Tit and Grey Heron.
		filter(birds, "gre", "", null, null);
		assertEquals(List.of("Great Tit", "Grey Heron"), names(birds));
		// Both ends of the range are kept.
		filter(birds, "", "", new int[] { 2024, 5, 3 }, new int[] { 2024, 5, 5 });
		// The range from day 3 to day 5 keeps the Heron on day 3 and the Mallard on day 5, and
		// leaves out the Tit on day 1.
		assertEquals(List.of("Mallard", "Grey Heron"), names(birds));

		click(birds.get(), R.id.imageView2);
		// The neutral button clears every filter field.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("Great Tit", "Mallard", "Grey Heron"), names(birds));
		assertEquals("3", count.getText().toString());
		// With no filter left, the count shows only the total and the button goes back to the off
		// icon.
		assertEquals(R.drawable.icon_target_off, icon(birds, R.id.imageView2));
	}

	@Test
	public void moreOptionsShowOnTheFirstTapAndACancelledDateIsNotApplied() {
		ActivityController<Tour_Overview> tours = openTours();
		addTour(tours, "Marsh walk", 2024, 5, 3, "Lakeside", "");
		ActivityController<Birds_Overview> birds = threeSightings(tours, 0);
		// Intro sets "listsdropdown" only while "prefix" is unset; an install that had "prefix" before has it empty.
		ALL.setSetting("listsdropdown", "", birds.get());
		// The list is opened again so the changed listsdropdown setting is in effect for a newly
		// built screen.
		birds = openTour(tours, 0);
		// imageView7 opens the more options; here one tap is enough to make the filter button
		// visible.
		click(birds.get(), R.id.imageView7);
		assertEquals(View.VISIBLE, birds.get().findViewById(R.id.imageView2).getVisibility());

		click(birds.get(), R.id.imageView2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((LinearLayout) shadowOf(dialog).getView()).getChildAt(4).performClick();
		ShadowLooper.idleMainLooper();
		pickDate(2024, 5, 4);
		// The negative button cancels the dialog, so the date picked above must not count.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Applying a filter with every field blank then shows all three sightings, so the
		// cancelled date was not kept.
		filter(birds, "", "", null, null);
		assertEquals(List.of("Great Tit", "Mallard", "Grey Heron"), names(birds));
	}

	@Test
	public void sortBothWaysAndKeepATourOwnOrder() {
		ActivityController<Tour_Overview> tours = openTours();
		addTour(tours, "Alpine day", 2023, 7, 20, "Zugspitze", "");
		addTour(tours, "Marsh walk", 2024, 5, 3, "Lakeside", "");
		ActivityController<Birds_Overview> birds = threeSightings(tours, 1);
		// imageView5 opens the sort choices: item 0 is time added, 1 date and time, 2 name, 3
		// location.
		click(birds.get(), R.id.imageView5);
		chooseItem(2); // name
		assertEquals(List.of("Great Tit", "Grey Heron", "Mallard"), names(birds));
		// A long press on the sort button reverses the current order.
		birds.get().findViewById(R.id.imageView5).performLongClick();
		assertEquals(List.of("Mallard", "Grey Heron", "Great Tit"), names(birds));
		click(birds.get(), R.id.imageView5);
		chooseItem(3); // location
		// Location now gives Lakeside, Heath, Bay, which is descending, because the reversed
		// direction from the long press stays for the next choice.
		assertEquals(List.of("Great Tit", "Mallard", "Grey Heron"), names(birds));
		click(birds.get(), R.id.imageView5);
		chooseItem(1); // date and time
		// By day, descending: Mallard on day 5, Heron on day 3, Tit on day 1.
		assertEquals(List.of("Mallard", "Grey Heron", "Great Tit"), names(birds));
		click(birds.get(), R.id.imageView5);
		chooseItem(0); // time added
		// Time added, descending, puts the last added Heron first.
		assertEquals(List.of("Grey Heron", "Mallard", "Great Tit"), names(birds));
		// In this test icon_lists_layers goes with the descending direction and
		// icon_lists_layers_alt with the ascending one.
		assertEquals(R.drawable.icon_lists_layers, icon(birds, R.id.imageView5));

		// "Marsh walk" keeps its own order, by name ...
		ListView list = (ListView) tours.get().findViewById(R.id.listView1);
		// The cog of row 1 opens Tour_Edit for that tour; the checkbox and button1 give it its own
		// sort order, as the assertions below show.
		list.getAdapter().getView(1, null, list).findViewById(R.id.cogview).performClick();
		Tour_Edit edit = Steps.<Tour_Edit>follow(tours.get()).get();
		click(edit, R.id.checkBox1);
		click(edit, R.id.button1);
		// Pausing and resuming lets the tour list run its resume handling after coming back from
		// the edit screen.
		tours.pause().resume();
		birds = openTour(tours, 1);
		click(birds.get(), R.id.imageView5);
		chooseItem(2);
		// The tour with its own order now sorts by name ascending.
		assertEquals(List.of("Great Tit", "Grey Heron", "Mallard"), names(birds));
		// ... while another tour sorts by location, descending.
		ActivityController<Birds_Overview> other = threeSightings(tours, 0);
		click(other.get(), R.id.imageView5);
		chooseItem(3);
		// The other tour sorts by location descending, Lakeside before Heath before Bay.
		assertEquals(List.of("Great Tit", "Mallard", "Grey Heron"), names(other));
		birds = openTour(tours, 1);
		// Reopening the first tour still shows its own ascending name order, not the other tour's
		// setting.
		assertEquals(List.of("Great Tit", "Grey Heron", "Mallard"), names(birds));
		assertEquals(R.drawable.icon_lists_layers_alt, icon(birds, R.id.imageView5));
		birds.get().findViewById(R.id.imageView5).performLongClick();
		assertEquals(List.of("Mallard", "Grey Heron", "Great Tit"), names(birds));
		birds = openTour(tours, 1);
		// After a reopen, the reversed order of this tour is kept too, and the icon shows
		// descending again.
		assertEquals(List.of("Mallard", "Grey Heron", "Great Tit"), names(birds));
		assertEquals(R.drawable.icon_lists_layers, icon(birds, R.id.imageView5));
	}
}
