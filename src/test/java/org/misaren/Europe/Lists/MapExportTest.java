/*
 * Tests map mode, CSV export and the warning shown when GPS is turned off in Birds_Overview, with
 * a simulated location provider. setUp grants fine location, keeps the shadow LocationManager in
 * device for moveTo and turnGpsOff, and makes AsyncTasks run inline so that exported files exist
 * when they are read. Sightings get a position only while autogetlastgps is on, so tests switch it
 * around their addSighting calls. Exports go through a dialog with one radio group for the format
 * and one for the action. Files are written to the Lists folder under the prefix setting, and
 * repeated exports of one tour get numbered suffixes.
 */
package org.misaren.Europe.Lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.misaren.Europe.Lists.Steps.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapExportTest {

	/**
	 * The shadow of the application's LocationManager: moveTo pushes fixes through it and
	 * turnGpsOff switches its GPS provider.
	 */
	private ShadowLocationManager device;

	@Before
	public void setUp() {
		// The permission is granted on the application, so every activity the tests build sees it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// The export task runs at once, so that its result is there when the test looks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void moveTo(double latitude, double longitude) {
		// The fix names the GPS provider, so it reaches listeners registered for GPS.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // updates come at most every 400 ms
		// The fix is stamped after the clock has moved, so it carries the current elapsed time.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		device.simulateLocation(fix);
		// The idle delivers the fix to the registered listeners.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void mapModeShowsOneMarkerPerSightingWithAPosition() {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		// The setting is on for the first two fixes, so Tit and Mallard take the current position;
		// the Heron, added after it is switched off, has none and gets no marker.
		ALL.setSetting("autogetlastgps", "on", birds.get());
		moveTo(52.5, 13.25);
		addSighting(birds, "Great Tit", "Lakeside", 2024, 5, 1);
		moveTo(48.125, 11.5);
		addSighting(birds, "Mallard", "Heath", 2024, 5, 5);
		ALL.setSetting("autogetlastgps", "off", birds.get());
		addSighting(birds, "Grey Heron", "Bay", 2024, 5, 3);

		// imageView3 switches to the map, and the label then offers the word for the list as the
		// way back.
		click(birds.get(), R.id.imageView3);
		assertEquals(birds.get().getString(R.string.word_list), ((TextView) birds.get().findViewById(R.id.textView2)).getText());
		// The map fragment's view is a TextView here. Its centre is the Mallard's position at zoom
		// 5.0, and it has one bullet per sighting that has a position.
		TextView map = (TextView) birds.get().getSupportFragmentManager().findFragmentById(R.id.map).getView();
		assertTrue(map.isShown());
		assertEquals("Map centre 48.125, 11.5 (zoom 5.0)\n\u2022 Great Tit - 2024.05.01: 52.5, 13.25"
				+ "\n\u2022 Mallard - 2024.05.05: 48.125, 11.5", map.getText().toString());
		// A second tap hides the map again.
		click(birds.get(), R.id.imageView3);
		assertFalse(map.isShown());
	}

	/** Exports in a format (radio of radioGroup1) with an action (radio of radioGroup2). */
	private static void export(ActivityController<Birds_Overview> birds, int format, int action) {
		click(birds.get(), R.id.imageView6);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		RadioGroup formats = (RadioGroup) dialog.findViewById(R.id.radioGroup1);
		RadioGroup actions = (RadioGroup) dialog.findViewById(R.id.radioGroup2);
		// Radios are picked by child index: format 0 is the plain CSV, 1 eBird, 2 the GPS CSV;
		// action 0 saves, 1 shares, 2 shares and then deletes.
		formats.check(formats.getChildAt(format).getId());
		actions.check(actions.getChildAt(action).getId());
		button(DialogInterface.BUTTON_POSITIVE);
	}

	private static List<String> read(String path) throws Exception {
		return Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
	}

	@Test
	public void exportPlainEbirdAndGpsCsvIntoTheListsFolder() throws Exception {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		moveTo(52.5, 13.25);
		ALL.setSetting("autogetlastgps", "on", birds.get());
		addSighting(birds, "Great Tit", "Lakeside", 2024, 5, 1);
		ALL.setSetting("autogetlastgps", "off", birds.get());
		addSighting(birds, "Hawk, unsure", "Heath", 2024, 5, 5);
		// The folder is prefix plus BASEFOLDER plus "/Lists/", the same path the toast reports.
		String folder = ALL.getSetting("prefix", birds.get()) + ALL.BASEFOLDER + "/Lists/";

		export(birds, 0, 0);
		// The file name is the tour name, an underscore and the tour's date with dots.
		assertEquals("Exported to " + folder + "Marsh walk_03.05.2024.csv", ShadowToast.getTextOfLatestToast());
		List<String> csv = read(folder + "Marsh walk_03.05.2024.csv");
		assertEquals("Name,Male,Female,Juvenile,unknown,Location,Date,Time,GPS,Distance,Contact,Comment,Latin name,"
				+ "English name,Timestamp", csv.get(0));
		// Every value is quoted, and the four counts are "0" because no counts were entered.
		assertTrue(csv.get(1).startsWith("\"Great Tit\",\"0\",\"0\",\"0\",\"0\",\"Lakeside\",\"01.05.2024\",\""));
		// The GPS position is a single quoted "lat,lon" field, so its comma does not split it;
		// distance, contact and comment stay empty.
		assertTrue(csv.get(1).contains(",\"52.5,13.25\",\"\",\"\",\"\",\"Parus major\",\"Great Tit\",\""));
		// A header line and two sightings make 3 lines.
		assertEquals(3, csv.size());

		export(birds, 1, 0);
		// A second export of the same tour gets "_(1)" instead of replacing the first file.
		List<String> ebird = read(folder + "Marsh walk_03.05.2024_(1).csv");
		// eBird rows have three columns; the first lines hold the location, two empty lines and
		// the date in month/day/year order.
		assertEquals(List.of(",,\"Lakeside\"", ",,", ",,", ",,\"05/03/2024\""), ebird.subList(0, 4));
		assertEquals(",,\"windy\"", ebird.get(13));
		// The Latin name is written when it is known; "Hawk, unsure" has none, so its own name
		// goes in the first column, quoted because of its comma.
		assertEquals(List.of(",\"Parus major\",\"0\"", "\"Hawk, unsure\",,\"0\""), ebird.subList(14, 16));

		export(birds, 2, 0);
		// A sighting without a position gets empty Latin name, Latitude and Longitude fields.
		assertEquals(List.of("Name,Latin name,Latitude,Longitude", "\"Great Tit\",\"Parus major\",\"52.5\",\"13.25\"",
				"\"Hawk, unsure\",\"\",\"\",\"\""), read(folder + "Marsh walk_03.05.2024_(2).csv"));
	}

	@Test
	public void shareHandsTheFileOnAndShareThenDeleteRemovesIt() throws Exception {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		addSighting(birds, "Great Tit", "Lakeside", 2024, 5, 1);
		export(birds, 0, 1);
		// Sharing wraps an ACTION_SEND in a chooser, and its stream points to the written file.
		Intent chooser = shadowOf(birds.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("Marsh walk_03.05.2024.csv", shared.getName());
		assertTrue(read(shared.getPath()).get(1).startsWith("\"Great Tit\""));

		export(birds, 2, 2);
		send = shadowOf(birds.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		File once = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(once.exists());
		// Pausing and resuming the list, then 8 seconds of idling, removes the file shared with
		// delete, while the file that was only shared stays.
		birds.pause().resume();
		ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
		assertFalse(once.exists());
		assertTrue(shared.exists());
	}

	/** Turns GPS off (after on) and returns the warning shown, or null. */
	private AlertDialog turnGpsOff() {
		// The latest dialog is remembered, so a new warning can be told apart from an old one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Switching the provider on and then off makes the change a real transition, whatever
		// state it had before.
		device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ShadowLooper.idleMainLooper();
		// null means no new dialog appeared.
		return ShadowAlertDialog.getLatestAlertDialog() == before ? null : ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void gpsTurnedOffWarnsWithThreeAnswers() {
		ALL.setSetting("autogetlastgps", "on", RuntimeEnvironment.getApplication());
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		assertEquals(birds.get().getString(R.string.lists_no_gps_found), shadowOf(turnGpsOff()).getTitle());
		button(DialogInterface.BUTTON_POSITIVE); // settings
		// The positive answer opens the system location settings.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(birds.get()).getNextStartedActivity().getAction());
		assertNotNull(turnGpsOff());
		button(DialogInterface.BUTTON_NEUTRAL); // ignore, on this screen
		// After "ignore", switching GPS off again on the same screen gives no warning.
		assertEquals(null, turnGpsOff());

		openTour(openTours(), 0);
		// A newly opened list warns again, so "ignore" held only for the earlier screen.
		assertNotNull(turnGpsOff());
		button(DialogInterface.BUTTON_NEGATIVE); // never again
		openTour(openTours(), 0);
		// "Never again" holds for newly opened lists too.
		assertEquals(null, turnGpsOff());
	}
}
