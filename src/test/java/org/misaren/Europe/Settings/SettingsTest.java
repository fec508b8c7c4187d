/*
 * Tests Settings_new as it is opened from Intro. Each test opens it through Intro's settings
 * button with open(), taps preference rows with click() or choose(), and answers the dialogs they
 * raise. It then checks summaries, stored settings, files on disk, and the screens that read those
 * settings after back(). AsyncTasks run inline, so their results are in place when a click
 * returns. The static ALL fields that some tests change are reset after each test.
 */
package org.misaren.Europe.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The controller is kept so that back() can resume the same Intro instance rather than
	 * building a new one.
	 */
	private ActivityController<Intro> intro;
	private Settings_new settings;

	@Before
	public void runTasksInPlace() {
		// Makes paused AsyncTasks run their work at once on the calling thread, so counts, moves
		// and deletions are done when the click that started them returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void resetStatics() {
		// The visibility test and the theme test change these statics; resetting them keeps the
		// next test on the defaults.
		ALL.BASEFOLDER = "/.Misaren";
		ALL.sTheme = 0;
	}

	/** Starts Intro and opens the settings with its button. */
	private Settings_new open() {
		intro = Robolectric.buildActivity(Intro.class).setup();
		ShadowLooper.idleMainLooper();
		intro.get().findViewById(R.id.intro_settings).performClick();
		Intent intent = shadowOf(intro.get()).getNextStartedActivity();
		// Intro is paused and stopped as if Settings_new now covered it; back() depends on this,
		// because it restarts Intro from the stopped state.
		intro.pause().stop();
		settings = Robolectric.buildActivity(Settings_new.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return settings;
	}

	/** Back to Intro, which refreshes its list. */
	private Intro back() {
		settings.finish();
		// Restarting brings Intro back through onRestart, onStart and onResume, where it refreshes
		// its list from the settings changed on the other screen.
		intro.restart().start().resume();
		ShadowLooper.idleMainLooper();
		return intro.get();
	}

	/**
	 * Preferences appear as rows of the screen's ListView. The loop clicks the row whose adapter
	 * item is the same Preference object, which is what a tap does. If the key is not shown in the
	 * list, nothing is clicked.
	 */
	private void click(String key) {
		ListView list = settings.getListView();
		ListAdapter a = list.getAdapter();
		Preference p = settings.findPreference(key);
		for (int i = 0; i < a.getCount(); i++) {
			if (a.getItem(i) == p) {
				list.performItemClick(a.getView(i, null, list), i, a.getItemId(i));
			}
		}
		// Lets any dialog or posted work caused by the click appear before the caller looks for
		// it.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog dialog() {
		// Returns the dialog shown most recently; if a click opened none, an older dialog comes
		// back, and the storage test relies on that with assertSame.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Picks entry i of a list preference's dialog and returns its new summary. */
	private String choose(String key, int i) {
		click(key);
		shadowOf(dialog()).clickOnItem(i);
		ShadowLooper.idleMainLooper();
		return settings.findPreference(key).getSummary().toString();
	}

	private String summary(String key) {
		return settings.findPreference(key).getSummary().toString();
	}

	/**
	 * setLength gives the file an exact size without writing any content, so size totals are known
	 * in advance. The parent folders are made first because RandomAccessFile does not create them.
	 */
	private static File sized(String path, int bytes) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		RandomAccessFile raf = new RandomAccessFile(f, "rw");
		raf.setLength(bytes);
		raf.close();
		return f;
	}

	@Test
	public void opensFromIntroWithTheCurrentValues() {
		open();
		// Several summaries put a description before the current value, so only the ending is
		// compared.
		assertTrue(summary("defaultlanguage").endsWith("Current: English"));
		assertTrue(summary("defaultcountry").endsWith("Current: United Kingdom"));
		assertTrue(summary("filtertype").endsWith("Current: By popularity"));
		assertEquals("Current: Medium", summary("vertlistebildergröße"));
		assertTrue(summary("genderpreview").endsWith("Current: Icons"));
		assertEquals("Current: 31.12.2015 (day.month.year)", summary("dateformatlists"));
		assertEquals("Current: Dark", summary("themesetting_new"));
		assertTrue(summary("changebasefolder").endsWith("Current: " + ALL.getSetting("prefix", settings)));
	}

	@Test
	public void streamingSoundsAreCountedThenRemoved() throws Exception {
		open();
		click("streamcountbutton");
		// No recordings exist yet, so the first tap reports that none were found.
		assertEquals("No downloaded recordings found.", summary("streamcountbutton"));

		// Opens a new screen before the files exist, so the tap that follows is its first count.
		open();
		String sounds = ALL.getSetting("prefix", settings) + ALL.BASEFOLDER + "/Sounds/Amsel/";
		File a = sized(sounds + "Xeno-Canto/XENO_CANTO_1.mp3", 1048576);
		// Sizes: 1048576 + 524288 = 1572864 bytes, which is 1.5 × 1048576, shown as 1.5 MB.
		File b = sized(sounds + "Xeno-Canto/XENO_CANTO_2.mp3", 524288);
		// A file lying directly in the species folder is a module file. It is neither counted nor
		// removed, as the count of 2 and the check further down show.
		File module = sized(sounds + "Amsel_1.mp3", 1048576);
		sized(ALL.getSetting("prefix", settings) + ALL.BASEFOLDER + "/Sounds/notes.txt", 10); // not a species folder
		click("streamcountbutton");
		assertEquals("Tap again to remove 2 downloaded recordings, 1.5 MB", summary("streamcountbutton"));
		// The second tap does not delete straight away; it asks for confirmation first.
		click("streamcountbutton");
		assertEquals("Remove all downloaded streaming recordings?", shadowOf(dialog()).getMessage());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(a.exists() || b.exists());
		assertTrue(module.exists());
		assertEquals("The downloaded recordings have been removed.", summary("streamcountbutton"));
	}

	@Test
	public void mySearchShowsAndStoresTheChoices() {
		// Set before opening, so the dialog has to show this stored choice as checked at position
		// 3.
		ALL.setSetting("körperformSpinner", "an", org.robolectric.RuntimeEnvironment.getApplication());
		open();
		click("setmysearch");
		AlertDialog d = dialog();
		assertEquals(36, d.getListView().getCount());
		assertEquals("Body shape", d.getListView().getItemAtPosition(3));
		assertTrue(d.getListView().isItemChecked(3));
		shadowOf(d).clickOnItem(0);
		// Item 0 was off and turns on, while item 3 was on and turns off. This toggling is read
		// back from the stored values below.
		shadowOf(d).clickOnItem(3);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("an", ALL.getSetting("musterflügelSpinner", settings));
		assertEquals("aus", ALL.getSetting("körperformSpinner", settings));
		// This entry was never touched, yet it reads "aus" rather than the "" of an unset key, so
		// saving writes unchecked entries as well.
		assertEquals("aus", ALL.getSetting("wingbaranzahlSpinner", settings));
	}

	@Test
	public void storageLocationMovesOnlyToAnotherPlace() {
		open();
		String old = ALL.getSetting("prefix", settings);
		File data = new File(old + ALL.BASEFOLDER + "/Lists");
		// Data in the old base folder gives the move something to carry; its absence afterwards
		// shows that the old folder was removed.
		data.mkdirs();
		// Set beforehand so the check further down can show that a move clears it.
		ALL.setSetting("Filesinstall", "lat", settings);
		click("changebasefolder");
		AlertDialog picker = dialog();
		RadioGroup group = (RadioGroup) picker.findViewById(R.id.radioGroup1);
		RadioButton internal = (RadioButton) group.getChildAt(0);
		// The last radio button stands for the current location and starts checked.
		RadioButton current = (RadioButton) group.getChildAt(group.getChildCount() - 1);
		assertTrue(internal.getText().toString().matches("Internal storage \\([0-9.]+ MB free\\)"));
		assertTrue(current.isChecked());

		// Backing out of the question and choosing the current place again changes nothing.
		internal.performClick();
		AlertDialog question = dialog();
		// Cancelling the question and then choosing the current place again opens no new dialog
		// and moves nothing.
		question.onBackPressed();
		current.performClick();
		ShadowLooper.idleMainLooper();
		assertSame(question, dialog());
		assertTrue(data.exists());

		internal.performClick();
		assertEquals("Change the storage location?", shadowOf(dialog()).getTitle());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// After confirming, the prefix is the app's internal files folder, the base folder exists
		// only there, and Filesinstall is emptied.
		String internalPath = settings.getFilesDir().getAbsolutePath();
		assertEquals(internalPath, ALL.getSetting("prefix", settings));
		assertTrue(new File(internalPath + ALL.BASEFOLDER).isDirectory());
		assertFalse(new File(old + ALL.BASEFOLDER).exists());
		assertEquals("", ALL.getSetting("Filesinstall", settings));
		assertEquals("Base folder: " + internalPath + ALL.BASEFOLDER, summary("changebasefolder"));

		// The entry of the first place still stands for it: choosing it again moves back there.
		AlertDialog moved = dialog();
		current.performClick();
		// The button for the first location now counts as another place, so it opens a new
		// question instead of being ignored.
		assertNotSame(moved, dialog());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(old, ALL.getSetting("prefix", settings));
		assertTrue(new File(old + ALL.BASEFOLDER).isDirectory());
		assertFalse(new File(internalPath + ALL.BASEFOLDER).exists());
	}

	@Test
	public void visibleBaseFolderIsUsedFromTheNextStart() {
		open();
		String prefix = ALL.getSetting("prefix", settings);
		// Turning on visibility finishes the settings screen; the change takes effect only when
		// Intro starts again.
		click("enablePcVisibility");
		assertTrue(settings.isFinishing());
		Robolectric.buildActivity(Intro.class).setup();
		assertEquals("/Misaren", ALL.BASEFOLDER);
		assertTrue(new File(prefix + "/Misaren").isDirectory());
		// At the next start the hidden base folder is replaced by the visible one under the same
		// prefix.
		assertFalse(new File(prefix + "/.Misaren").exists());
	}

	@Test
	public void themeRestartsIntroWithTheLightIcons() {
		open();
		// Entry 1 is the light theme; choosing it finishes Settings_new and restarts Intro.
		choose("themesetting_new", 1);
		assertTrue(settings.isFinishing());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intro.class.getName(), restart.getComponent().getClassName());
		Intro light = Robolectric.buildActivity(Intro.class, restart).setup().get();
		assertEquals(R.style.AppTheme_Light, light.getThemeResId());
		// Gender icons follow the theme, so the light theme gives the white icon.
		assertEquals(R.drawable.gender_male_white, ALL.gender_male());
	}

	@Test
	public void listSettingsChangeTheirSummaryAndTheScreensThatReadThem() {
		open();
		assertEquals("Current: No pictures", choose("vertlistebildergröße", 0));
		assertTrue(choose("genderpreview", 1).endsWith("Current: Text"));
		assertTrue(choose("defaultcountry", 1).endsWith("Current: Germany"));
		assertEquals("Current: 2015-12-31 (year-month-day)", choose("dateformatlists", 2));
		// The stored date form is year.month.day; the format chosen here decides how every list
		// shows it.
		assertEquals("2015-12-31", ALL.getDisplayDate("2015.12.31", settings));
		assertTrue(choose("defaultlanguage", 2).endsWith("Current: Deutsch"));
		// Set to a nonzero value beforehand, so the 0 afterwards shows that changing the filter
		// type resets the position in the order list.
		ALL.setIntSetting("listvieworder", 3, settings);
		assertTrue(choose("filtertype", 1).endsWith("Current: By order, family and genus"));
		assertEquals(0, ALL.getIntSetting("listvieworder", settings));

		Intro list = back();
		ListView species = (ListView) list.findViewById(R.id.intro_species);
		View row = species.getAdapter().getView(0, null, species);
		// German was chosen as the language, so the first row shows the German species name.
		assertEquals("Amsel", ((TextView) row.findViewById(R.id.listtext1)).getText());
		// The picture size "No pictures" leaves the row's image empty.
		assertNull(((ImageView) row.findViewById(R.id.listimage)).getDrawable());
		Spinner filter = (Spinner) list.findViewById(R.id.intro_filter);
		assertEquals(0, filter.getSelectedItemPosition());
		// Filtering by order makes the spinner list order names after the first, unselected entry.
		assertEquals("Accipitriformes", filter.getItemAtPosition(1));

		// The species page shows the gender as text only and the German occurrence chart.
		species.performItemClick(row, 0, 0);
		// The species page is built from the intent the row click started, so it receives what
		// Intro passes to it.
		SpeciesOverview page = Robolectric.buildActivity(SpeciesOverview.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		ViewGroup gallery = (ViewGroup) page.findViewById(R.id.mygallery);
		assertEquals("Male", ((TextView) gallery.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		// With the gender preview set to text, the gallery labels the picture "Male" and hides the
		// gender icon.
		assertFalse(gallery.getChildAt(0).findViewById(R.id.genderInfo).isShown());
		page.findViewById(R.id.infobutton).performClick();
		ShadowLooper.idleMainLooper();
		// The occurrence chart follows the default country chosen above.
		assertEquals("Germany", ((TextView) page.findViewById(R.id.histcountrytitel)).getText().toString());
	}
}
