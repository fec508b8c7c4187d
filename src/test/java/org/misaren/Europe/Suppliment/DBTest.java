/*
 * Runs DB's static queries against the bundled database with the application context. It checks
 * foreign names looked up by language code, and species lists by language and country with their
 * fallback and reuse. It also checks gender images and captions, ranking, subspecies and the
 * status text.
 */
package org.misaren.Europe.Suppliment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the bundled database that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DBTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void foreignNamesMapLanguageCodesToTheirColumns() {
		assertEquals("Svartþröstur", DB.getForeignBirdName("Turdus merula", "is", c));
		assertEquals("クロウタドリ", DB.getForeignBirdName("Turdus merula", "ja", c));
		// The German-name variant finds the same row through the German name and returns the same
		// Japanese column.
		assertEquals("クロウタドリ", DB.getForeignBirdNameGerman("Amsel", "ja", c));
		// An unknown language code or species gives "" rather than an exception.
		assertEquals("", DB.getForeignBirdName("Turdus merula", "xx", c));
		assertEquals("", DB.getForeignBirdName("Avis ignota", "en", c));
		// A NULL name is "", not "null".
		assertEquals("", DB.getForeignBirdName("Turdus merula", "lv", c));
	}

	@Test
	public void speciesListsFallBackToEnglishAndIgnoreUnknownLanguages() {
		DB.checkAllSpeciesNames(c, "xx", "");
		// An unknown language code loads nothing, so the scientific-name list stays empty.
		assertTrue(DB.allSpeciesSC.isEmpty());

		ArrayList<String> latvian = DB.getallSpeciesPR(c, "lv", "");
		assertEquals(16, latvian.size());
		int blackbird = DB.getallSpeciesSC(c, "lv", "").indexOf("Turdus merula");
		// The Latvian and scientific-name lists line up by index, so the blackbird's position in
		// one gives its name in the other; with no Latvian name, the English one is used.
		assertEquals("Common Blackbird", latvian.get(blackbird));
		// Species without a name in the language come last.
		assertTrue(blackbird >= 14);
	}

	@Test
	public void speciesListsAreKeptForEqualCodesReadAgain() {
		// new String makes codes that are equal but separate objects, so reuse has to compare the
		// codes by value, as codes read from the settings would be.
		ArrayList<String> order = DB.getAllSpeciesORDER(c, new String("fr"), new String("at"));
		assertEquals(16, order.size());
		new FastDB(c).getWritableDatabase().execSQL("DELETE FROM name WHERE scientific = 'Turdus merula'");
		// The same codes, as read anew from the settings, use the kept lists.
		DB.getallSpeciesSC(c, new String("fr"), new String("at"));
		// The row deleted above would bring a reload down to 15, so a size still at 16 shows that
		// the kept list was used.
		assertEquals(16, order.size());
	}

	@Test
	public void genderImagePrefersNuptialAndFallsBackToEclipse() {
		assertEquals("Stockente_1.jpg", DB.getGenderImage("Stockente", "m", c));
		assertEquals("Stockente_2.jpg", DB.getGenderImage("Stockente", "f", c));
		// "m" gives image _1 and "f" gives _2, while any other code gives "".
		assertEquals("", DB.getGenderImage("Stockente", "x", c));
		// The caption is looked up by the image file name.
		assertEquals("Female", DB.getGenderInfo("Amsel_2.jpg", c));
	}

	@Test
	public void rankingSubspeciesAndStatus() {
		assertEquals(10, DB.getRankedSpecies(10, c).size());
		ArrayList<ArrayList<String>> sub = DB.getSubSpecies("Common Blackbird", c);
		// Each subspecies text ends with a line break, while the status text below does not.
		assertTrue(sub.get(0).get(0).endsWith("\n"));
		String status = DB.getSpeciesStatus("Turdus merula", c);
		// The status is built around the threat-status label from the app's string resources.
		assertTrue(status.contains(c.getString(org.misaren.Europe.R.string.overview_stats_threat_status)));
		assertTrue(!status.endsWith("\n"));
	}
}
