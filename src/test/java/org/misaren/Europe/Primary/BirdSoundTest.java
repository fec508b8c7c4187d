/*
 * Checks the sounds tab of the Common Blackbird page. Before each test, one recording is copied
 * into the module's sound folder with a duration of 65000 ms registered for
 * MediaMetadataRetriever, and a StandInServer proxy is started; it is stopped after the test.
 * openSounds opens the page and the tab and returns the ListView. order turns the rows into ids so
 * a whole sort can be compared at once, and icon tells which drawable resource a row button shows.
 */
package org.misaren.Europe.Primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.misaren.Europe.Secundary.CreditSound;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.stubs.StandInServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The Common Blackbird's sounds: a sound module file ("M", 1:05) and the recordings 100001
 * (song, 1:12), 100002 (alarm call, 0:28) and 100003 (call, 0:19) of sounds_credit.
 */
@RunWith(RobolectricTestRunner.class)
public class BirdSoundTest extends SpeciesPage {

	private final Context APP = RuntimeEnvironment.getApplication();
	private StandInServer server;

	@Before
	public void soundModule() throws Exception {
		File song = copy("stubs/samples/recordings/100001.mp3", base("Sounds/Common Blackbird/Blackbird song.mp3"));
		ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
		server = StandInServer.startAsProxy();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * The path of a downloaded recording: a sub-folder of the species' sound folder, with the file
	 * named by the recording id.
	 */
	private static File download(String id) {
		return base("Sounds/Common Blackbird/Xeno-Canto/XENO_CANTO_" + id + ".mp3");
	}

	private ListView openSounds() {
		open("Common Blackbird / Turdus merula");
		tab(R.id.soundbutton);
		return (ListView) frag(BirdSound.class).findViewById(R.id.soundlist);
	}

	/** The rows in order: the recording's id, or "M" for the module file. */
	private static List<String> order(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String title = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString();
			// A recording's title holds "|" and ends with its id after the last space; any other
			// title is the module file.
			ids.add(title.contains("|") ? title.substring(title.lastIndexOf(' ') + 1) : "M");
		}
		return ids;
	}

	private static int icon(View row, int id) {
		// The drawable's shadow tells which resource it was created from, so it can be compared
		// with R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void frames() {
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	/** The eight sort choices of the spinner, with 100003 downloaded and 100002 a favourite. */
	@Test
	public void sortChoices() throws Exception {
		copy("stubs/samples/recordings/100003.mp3", download("100003"));
		ALL.setSetting("sound_favourite" + "Turdus merula" + "100002", "fav", APP);
		ListView list = openSounds();
		// The downloaded 100003 leads the default order, ahead of the module file.
		assertEquals(Arrays.asList("100003", "M", "100001", "100002"), order(list));
		// Row 1 is the module file, and its title is its duration: 65000 ms shown as 1:05.
		assertEquals("1:05", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());

		View sounds = frag(BirdSound.class);
		click(sounds, R.id.imageView1);
		frames();
		Spinner spinner = (Spinner) sounds.findViewById(R.id.spinner1);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// Entry 0 stays empty because the loop starts at 1. Choice 1 orders by length, 0:19, 0:28,
		// 1:05, 1:12, and choice 2 reverses that order. The last three choices narrow the list to
		// the favourite 100002, to the two files on the device, and to the module file alone.
		String[][] expected = { {}, { "100003", "100002", "M", "100001" }, { "100001", "M", "100002", "100003" },
				{ "M", "100002", "100003", "100001" }, { "100002", "M", "100001", "100003" }, { "100002" },
				{ "M", "100003" }, { "M" } };
		for (int choice = 1; choice < expected.length; choice++) {
			spinner.setSelection(choice);
			frames();
			assertEquals(choice, ALL.getIntSetting("sound_sort", APP));
			assertEquals(Arrays.asList(expected[choice]), order(list));
		}
	}

	@Test
	public void playAndPauseAModuleSound() {
		ListView list = openSounds();
		click(row(list, 0), R.id.listimage);
		// Playback runs against ShadowMediaPlayer, which SpeciesPage gives a 60 s length, so the
		// icon turns to pause.
		assertEquals(R.drawable.icon_pause, icon(row(list, 0), R.id.listimage));
		click(row(list, 0), R.id.listimage);
		assertEquals(R.drawable.icon_play, icon(row(list, 0), R.id.listimage));
	}

	/** The first tap shows the data warning; after "do not show again" the recording streams. */
	@Test
	public void streamARecording() {
		ListView list = openSounds();
		assertEquals(R.drawable.icon_rss, icon(row(list, 1), R.id.listimage));
		click(row(list, 1), R.id.listimage);
		// Confirming stores "aus", and the second tap then plays without the dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("aus", ALL.getSetting("streamwarning", APP));
		click(row(list, 1), R.id.listimage);
		assertEquals(R.drawable.icon_pause, icon(row(list, 1), R.id.listimage));
	}

	/** With the visible base folder ("/Misaren"), a download turns its row local and plays offline. */
	@Test
	public void downloadARecordingThenPlayItLocally() {
		// base("") names the base folder itself, so its parent is the directory the base folder
		// sits in.
		ALL.setSetting("prefix", base("").getParent(), APP);
		// With this flag the base folder becomes "/Misaren", as asserted below; SpeciesPage.close
		// resets it after the test.
		ALL.setBooleanSetting("enablePcVisibility", true, APP);
		ALL.setSetting("streamwarning", "aus", APP);
		ListView list = openSounds();
		assertEquals("/Misaren", ALL.BASEFOLDER);
		click(row(list, 1), R.id.arrowview);
		// base reads BASEFOLDER at call time, so download points into the new folder. Equal
		// lengths show that the whole file arrived.
		assertEquals(new File("stubs/samples/recordings/100001.mp3").length(), download("100001").length());
		assertEquals(R.drawable.icon_cross, icon(row(list, 1), R.id.arrowview));

		// With no active network, playing must use the local file, so no toast appears.
		shadowOf((ConnectivityManager) APP.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(row(list, 1), R.id.listimage);
		assertEquals(R.drawable.icon_pause, icon(row(list, 1), R.id.listimage));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** The module sound's row goes with its file and stays gone when a download is deleted next. */
	@Test
	public void deleteADownload() throws Exception {
		// With 100003 downloaded, row 0 is that download and row 1 the module sound.
		copy("stubs/samples/recordings/100003.mp3", download("100003"));
		ListView list = openSounds();
		click(row(list, 1), R.id.arrowview);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The deleted module row is hidden, not removed, so the row indices stay the same.
		assertEquals(View.GONE, row(list, 1).getVisibility());
		assertEquals(R.drawable.icon_cross, icon(row(list, 0), R.id.arrowview));
		click(row(list, 0), R.id.arrowview);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(download("100003").exists());
		assertEquals(R.drawable.icon_arrowdown, icon(row(list, 0), R.id.arrowview));
		assertEquals(View.GONE, row(list, 1).getVisibility());
	}

	@Test
	public void starAFavourite() {
		ListView list = openSounds();
		click(row(list, 1), R.id.star);
		// The favourite key joins "sound_favourite", the Latin name and the recording id. A second
		// tap clears it to an empty string.
		assertEquals("fav", ALL.getSetting("sound_favourite" + "Turdus merula" + "100001", APP));
		assertEquals(R.drawable.icon_star, icon(row(list, 1), R.id.star));
		click(row(list, 1), R.id.star);
		assertEquals("", ALL.getSetting("sound_favourite" + "Turdus merula" + "100001", APP));
	}

	@Test
	public void creditOpensCreditSoundAndTheRecordingsPage() {
		ListView list = openSounds();
		click(row(list, 1), R.id.listtext1);
		Intent intent = started();
		assertEquals(CreditSound.class.getName(), intent.getComponent().getClassName());
		Activity credit = Robolectric.buildActivity(CreditSound.class, intent).setup().get();
		assertEquals("Sample recordist\n", ((TextView) credit.findViewById(R.id.soundcredittext1)).getText().toString());
		credit.findViewById(R.id.soundcredittext2).performClick();
		// soundcredittext2 opens the recording's web page, whose address ends in the recording id.
		assertEquals("http://www.xeno-canto.org/100001", shadowOf(credit).getNextStartedActivity().getDataString());
	}

	@Test
	public void noNetworkGivesTheWarning() {
		ListView list = openSounds();
		shadowOf((ConnectivityManager) APP.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(row(list, 1), R.id.listimage);
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
	}
}
