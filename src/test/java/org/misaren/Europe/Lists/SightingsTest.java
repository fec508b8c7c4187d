/*
 * Robolectric tests that drive the sighting screens of one tour as a user would. Each test starts
 * from a fresh tour made by Steps.newTour and opens Bird_Edit from the tour's Birds_Overview. It
 * then fills or changes fields through their dialogs, saves, and hands the edit screen's result
 * back with returnTo before reading the overview's rows. Rows are compared as the "listtext1 /
 * listtext2" strings Steps.rows builds, so the expected texts carry the newline and " --- "
 * separators the list shows.
 */
package org.misaren.Europe.Lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.misaren.Europe.Lists.Steps.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SightingsTest {

	@Test
	public void addASightingWithEveryField() {
		// Fine location permission plus a last known GPS location at 52.5, 13.25 give the map
		// dialog a device position to open on; the map text checked below expects exactly these
		// coordinates.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(52.5);
		fix.setLongitude(13.25);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		click(birds.get(), R.id.imageView1);
		Bird_Edit edit = Steps.<Bird_Edit>follow(birds.get()).get();
		assertEquals("Lakeside", text(edit, R.id.autoCompleteTextView2)); // the tour's location

		type(edit, R.id.autoCompleteTextView1, "Common Blackbird");
		click(edit, R.id.editText2);
		// In the counts dialog, two taps on imageView1 and one on imageView10, confirmed with OK,
		// give the "2 | 0 | 0 | 1" checked below.
		View counts = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		counts.findViewById(R.id.imageView1).performClick();
		counts.findViewById(R.id.imageView1).performClick();
		counts.findViewById(R.id.imageView10).performClick();
		button(DialogInterface.BUTTON_POSITIVE);
		click(edit, R.id.editText2); // one more, then Cancel
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.imageView1).performClick();
		// Cancel drops the extra tap, so the field stays "2 | 0 | 0 | 1" rather than starting with
		// 3.
		button(DialogInterface.BUTTON_NEGATIVE);
		// Child 1 of the distance dialog's view is its SeekBar; progress 35 is expected to show as
		// "50 m" in editText4.
		click(edit, R.id.editText4);
		((SeekBar) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1)).setProgress(35);
		button(DialogInterface.BUTTON_POSITIVE);
		click(edit, R.id.editText5);
		// No button is pressed after radioButton3; editText5 is expected to read "Heard" from the
		// pick alone.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.radioButton3).performClick();
		// updateTime(9, 5) is expected back zero-padded as "09:05".
		click(edit, R.id.editText3);
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 5);
		button(DialogInterface.BUTTON_POSITIVE);
		click(edit, R.id.editText8);
		// pickDate passes month 5 to the DatePicker as the zero-based 4, and the field shows
		// 03.05.2024.
		pickDate(2024, 5, 3);
		type(edit, R.id.editText6, "on the fence");

		// GPS from the map dialog: it opens on the device's position; a tap east of the centre moves it.
		click(edit, R.id.editText7);
		View map = edit.getSupportFragmentManager().findFragmentById(R.id.map2).getView();
		// The map fragment's view is read as a TextView whose text names the species and the
		// starting coordinates.
		assertTrue(((TextView) map).getText().toString().contains("Common Blackbird seen here: 52.5, 13.25"));
		// An ACTION_UP 100 px right of the view centre, at the same height, counts as the tap;
		// only x moves, so latitude must stay 52.5 while longitude grows.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + 100, map.getHeight() / 2f, 0));
		button(DialogInterface.BUTTON_POSITIVE);
		// editText7 holds "lat,lon", split at the comma.
		String[] gps = text(edit, R.id.editText7).split(",");
		assertEquals(52.5, Double.parseDouble(gps[0]), 0);
		assertTrue(Double.parseDouble(gps[1]) > 13.25);

		assertEquals(List.of("2 | 0 | 0 | 1", "50 m", "Heard", "09:05", "03.05.2024"), List.of(text(edit, R.id.editText2),
				text(edit, R.id.editText4), text(edit, R.id.editText5), text(edit, R.id.editText3), text(edit, R.id.editText8)));
		// button1 saves, and returnTo delivers the edit screen's result before the overview's rows
		// are read.
		click(edit, R.id.button1);
		returnTo(birds, edit);

		// "Common Blackbird" is listtext1; listtext2 holds date and time, then on a second line
		// the counts and the location.
		assertEquals(List.of("Common Blackbird / 03.05.2024 --- 09:05\n2 | 0 | 0 | 1 --- Lakeside"), rows(birds.get()));
		ListView list = (ListView) birds.get().findViewById(R.id.listView1);
		// The row the adapter builds for position 0 carries a drawable in listimage.
		assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.listimage)).getDrawable());
		// textView1 on the overview reads "1" after this one saved sighting.
		assertEquals("1", text(birds.get(), R.id.textView1));
	}

	@Test
	public void autoFillsOffAndTheDistanceOfAnEditKeepWhatTheFieldsShow() {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		click(birds.get(), R.id.imageView1);
		Bird_Edit edit = Steps.<Bird_Edit>follow(birds.get()).get();
		click(edit, R.id.checkBox1); // time off
		click(edit, R.id.checkBox2); // date off
		click(edit, R.id.checkBox3); // last location off, and on again
		click(edit, R.id.checkBox3);
		// Back leaves this edit unsaved; the checkbox changes are still expected in the next
		// Bird_Edit opened.
		edit.onBackPressed();

		click(birds.get(), R.id.imageView1);
		edit = Steps.<Bird_Edit>follow(birds.get()).get();
		// With time and date auto-fill off, those fields open empty, while last location, turned
		// off and on again, still fills Lakeside.
		assertEquals(List.of("", "", "Lakeside"), List.of(text(edit, R.id.editText8), text(edit, R.id.editText3),
				text(edit, R.id.autoCompleteTextView2)));
		type(edit, R.id.autoCompleteTextView1, "Mallard");
		click(edit, R.id.editText8);
		pickDate(2024, 5, 3);
		click(edit, R.id.editText4);
		((SeekBar) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1)).setProgress(35);
		button(DialogInterface.BUTTON_POSITIVE);
		click(edit, R.id.button1);
		returnTo(birds, edit);
		// The empty time leaves nothing after " --- ", and untouched counts leave the count part
		// of the second line empty.
		assertEquals(List.of("Mallard / 03.05.2024 --- \n --- Lakeside"), rows(birds.get()));

		((ListView) birds.get().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		edit = Steps.<Bird_Edit>follow(birds.get()).get();
		click(edit, R.id.editText4);
		// Reopening the distance dialog shows the stored value in its child 0 label; confirming
		// without moving the SeekBar keeps "50 m".
		assertEquals("50 m", text(((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)));
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("50 m", text(edit, R.id.editText4));
		// Last location off stays off through a save with a location.
		click(edit, R.id.checkBox3);
		click(edit, R.id.button1);
		returnTo(birds, edit);
		click(birds.get(), R.id.imageView1);
		edit = Steps.<Bird_Edit>follow(birds.get()).get();
		// The next new sighting opens with no location.
		assertEquals("", text(edit, R.id.autoCompleteTextView2));
	}

	@Test
	public void editASightingOpenItsSpeciesPageAndRemoveIt() {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		addSighting(birds, "European Robin", "Lakeside", 2024, 5, 3);
		((ListView) birds.get().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		Bird_Edit edit = Steps.<Bird_Edit>follow(birds.get()).get();
		assertEquals("European Robin", text(edit, R.id.autoCompleteTextView1));
		// For the saved European Robin, imageView1 has a drawable; clicking it starts
		// SpeciesOverview with the Latin and German names as extras.
		assertNotNull(((ImageView) edit.findViewById(R.id.imageView1)).getDrawable());
		click(edit, R.id.imageView1);
		Intent species = shadowOf(edit).peekNextStartedActivity();
		assertEquals(SpeciesOverview.class.getName(), species.getComponent().getClassName());
		assertEquals("Erithacus rubecula", species.getStringExtra("namelatein"));
		assertEquals("Rotkehlchen", species.getStringExtra("namedeutsch"));
		// follow consumes the started intent and builds SpeciesOverview, while the edit screen
		// stays in use.
		Steps.<SpeciesOverview>follow(edit);

		type(edit, R.id.autoCompleteTextView2, "Heath");
		click(edit, R.id.button1);
		returnTo(birds, edit);
		// The time was pre-filled, so the expected row reads it back from editText3 instead of
		// using a fixed value.
		assertEquals(List.of("European Robin / 03.05.2024 --- " + text(edit, R.id.editText3) + "\n --- Heath"), rows(birds.get()));

		((ListView) birds.get().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		edit = Steps.<Bird_Edit>follow(birds.get()).get();
		// button2 asks for confirmation; OK removes the sighting and the list ends empty.
		click(edit, R.id.button2);
		button(DialogInterface.BUTTON_POSITIVE);
		returnTo(birds, edit);
		assertEquals(List.of(), rows(birds.get()));
	}

	@Test
	public void removalModeRemovesTheSelectedSightings() {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		addSighting(birds, "Great Tit", "Lakeside", 2024, 5, 3);
		addSighting(birds, "Mallard", "Lakeside", 2024, 5, 3);
		addSighting(birds, "Grey Heron", "Lakeside", 2024, 5, 3);
		// A long click on the add button opens a dialog whose OK turns removal mode on; in that
		// mode, item clicks select rows and the add button asks to remove them.
		birds.get().findViewById(R.id.imageView1).performLongClick();
		button(DialogInterface.BUTTON_POSITIVE); // on
		ListView list = (ListView) birds.get().findViewById(R.id.listView1);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 0);
		click(birds.get(), R.id.imageView1);
		button(DialogInterface.BUTTON_POSITIVE); // yes
		// The assertion expects Mallard, the second sighting added, to be the one left after rows
		// 0 and 2 go.
		assertEquals(1, rows(birds.get()).size());
		assertTrue(rows(birds.get()).get(0).startsWith("Mallard /"));
	}
}
