/*
 * Checks the info tab of the Great Tit page and its two sub-tabs. It covers the statistics texts
 * and histogram, and the row of web buttons, whose started intents are collected and compared. It
 * also covers the Files module folder, which is listed, opened, deleted and filled through an
 * in-app file chooser dialog. openInfo opens the page with SpeciesPage.open and switches to
 * BirdStats, and each check reads that fragment's view. Settings are written before the taps that
 * read them.
 */
package org.misaren.Europe.Primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BirdStatsTest extends SpeciesPage {

	private View openInfo() {
		open("Great Tit / Parus major");
		tab(R.id.infobutton);
		return frag(BirdStats.class);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void statusClassificationNamesSubspeciesAndHistogram() {
		View info = openInfo();
		assertTrue(text(info, R.id.status).contains("Threat status: Least Concern\n"));
		// Order, family and genus sit in three views, joined here with spaces.
		assertEquals("Passeriformes Paridae Parus", text(info, R.id.birdfamily4) + " " + text(info, R.id.birdfamily5)
				+ " " + text(info, R.id.birdfamily6));
		// All names come one per line: language code, colon, tab, then the name.
		assertTrue(text(info, R.id.allnames).contains("\nde:\tKohlmeise\n"));
		String subspecies = text(info, R.id.subspecies);
		// Subspecies are numbered 01, 02 and 03, with blank lines between entries; the first and
		// last of the three are checked whole.
		assertTrue(subspecies.startsWith("Subspecies\n\n01\nScientific name: Parus major major\n"
				+ "Authority: Linnaeus, 1758\nBreeding region: Europe to Siberia\n\n02\n"));
		assertTrue(subspecies.endsWith("\n03\nScientific name: Parus major excelsus\n"
				+ "Authority: Buvry, 1857\nBreeding region: North-west Africa"));
		// The default country "uk", set at the first start, names the histogram.
		assertEquals("United Kingdom", text(info, R.id.histcountrytitel));
		assertEquals(48, ((LinearLayout) info.findViewById(R.id.histogramm)).getChildCount());
	}

	@Test
	public void tenWebButtonsOpenTheirPages() {
		View info = openInfo();
		// image2background shows the further sources panel with the ten buttons.
		click(info, R.id.image2background);
		assertEquals(View.VISIBLE, info.findViewById(R.id.furtherSources).getVisibility());
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
				R.id.button7, R.id.button8, R.id.button9, R.id.button10 };
		List<String> urls = new ArrayList<String>();
		for (int button : buttons) {
			// started pops each intent, so the next read gets the next button's intent.
			click(info, button);
			Intent intent = started();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			urls.add(intent.getDataString());
		}
		assertEquals(Arrays.asList("https://en.wikipedia.org/w/index.php?search=Parus major",
				"http://www.xeno-canto.org/explore?query=Parus major",
				"http://www.google.com/search?q=Parus major",
				"https://www.youtube.com/results?search_query=Parus major",
				"http://www.birdguides.com/species/default.asp?list=11&menu=menu_species",
				"http://www.birdlife.org/datazone/sowbsearchresults.php?a=ns&SearchTerms=Parus major",
				"http://avibase.bsc-eoc.org/avibase.jsp?pg=search&qstr=Parus major",
				"http://ebird.org/ebird/map/gretit1?neg=true&env.minX=-18.5&env.minY=38.0&env.maxX=13.5&env.maxY=70.0"
						+ "&zh=true&gp=true&ev=Z&mr=1-12&bmo=1&emo=12&yr=all&byr=1900&eyr=2016",
				"http://s1.sovon.nl/ebcc/eoa/",
				"http://www.arkive.org/explore/species?q=Parus major"), urls);

		// Wikipedia in the default language, Icelandic and Japanese included; English otherwise.
		for (String[] language : new String[][] { { "is", "is" }, { "ja", "ja" }, { "de", "de" }, { "gd", "en" } }) {
			// The language is read at tap time, so changing it while the tab is open is enough.
			ALL.setSetting("defaultlanguage", language[0], page);
			click(info, R.id.button1);
			assertTrue(started().getDataString().startsWith("https://" + language[1] + ".wikipedia.org/"));
		}
	}

	/** The Files module folder of the species: listed (sub-folders too), a tap opens, a long-press deletes. */
	@Test
	public void filesTabListsOpensAndDeletes() throws Exception {
		// Marks the Files module installed; "lat" matches the folder named by the Latin name.
		ALL.setSetting("Filesinstall", "lat", RuntimeEnvironment.getApplication());
		File notes = write(base("Files/Parus major/notes.txt"), "Nest box 4: 7 eggs");
		File range = write(base("Files/Parus major/maps/range.pdf"), "%PDF");
		View info = openInfo();
		click(info, R.id.image3background);
		ListView files = (ListView) info.findViewById(R.id.fileList);
		assertEquals(View.VISIBLE, files.getVisibility());
		// There are two rows, the sub-folder's file and the top file, with no row for the folder
		// itself.
		assertEquals(2, files.getAdapter().getCount());
		assertEquals("range.pdf", text(row(files, 0), R.id.listtext1));
		// notes.txt holds 18 bytes, and 18 / 1024 is about 0.0176, shown with two decimals as 0.02
		// KB.
		assertEquals("0.02 KB", text(row(files, 1), R.id.listtext2));

		// Row 1 is notes.txt, and a tap views it through ACTION_VIEW on its path.
		row(files, 1).performClick();
		Intent open = started();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(notes.getAbsolutePath(), open.getData().getPath());

		// A long-press asks first; the file is deleted only after the positive button.
		row(files, 0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(range.exists());
		assertEquals("Removed: range.pdf", ShadowToast.getTextOfLatestToast());
	}

	/** A long-press on the files tab opens the file chooser; the picked file is copied into the folder. */
	@Test
	public void filesTabImportsThroughTheFileChooser() throws Exception {
		ALL.setSetting("Filesinstall", "lat", RuntimeEnvironment.getApplication());
		// Makes the species folder without writing "x", so the folder exists but is empty and the
		// nofiles notice shows.
		base("Files/Parus major/x").getParentFile().mkdirs();
		write(new File(Environment.getExternalStorageDirectory(), "Download/checklist.txt"), "Great Tit 2");
		View info = openInfo();
		click(info, R.id.image3background);
		assertEquals(View.VISIBLE, info.findViewById(R.id.nofiles).getVisibility());

		// The long-press on imageView3 opens the chooser as a dialog whose content holds the entry
		// ListView as its first child.
		info.findViewById(R.id.imageView3).performLongClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		ListView entries = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
		// Folder entries end in "/". Picking one lists that folder in the same ListView, from
		// which the file is then picked.
		pick(entries, "Download/");
		pick(entries, "checklist.txt");
		// Idling lets the copy finish and the file list refresh.
		idle();
		assertTrue(base("Files/Parus major/checklist.txt").isFile());
		ListView files = (ListView) info.findViewById(R.id.fileList);
		assertEquals(View.VISIBLE, files.getVisibility());
		assertEquals("checklist.txt", text(row(files, 0), R.id.listtext1));
	}

	/**
	 * Finds the entry whose adapter item equals the name and clicks it by position; no view is
	 * needed, so null is passed.
	 */
	private static void pick(ListView entries, String name) {
		for (int i = 0; i < entries.getAdapter().getCount(); i++) {
			if (name.equals(entries.getAdapter().getItem(i))) {
				entries.performItemClick(null, i, i);
				return;
			}
		}
		// Fails with the missing name, so a changed folder listing shows in the message.
		throw new AssertionError(name + " not listed");
	}
}
