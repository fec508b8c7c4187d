/*
 * Checks helpers of ALL that the screens use, run against the application context. The cases are
 * defaults for settings never stored, date display under the date format setting, ASCII asset
 * names made from German names, and row ids.
 */
package org.misaren.Europe.Suppliment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conventions of ALL that every screen relies on. */
@RunWith(RobolectricTestRunner.class)
public class ALLTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void settingsDefaults() {
		assertEquals("", ALL.getSetting("never_set", c));
		assertEquals(0, ALL.getIntSetting("never_set", c));
		// An unset key gives "", 0, or -1 from the negative variant, so callers that need to can
		// tell "unset" apart from a stored 0.
		assertEquals(-1, ALL.getIntSettingNegative("never_set", c));
		ALL.setSetting("prefix", "/x", c);
		assertEquals("/x", ALL.getSetting("prefix", c));
	}

	@Test
	public void displayDateFollowsTheDateFormatSetting() {
		assertEquals("", ALL.getDisplayDate("", c));
		// Dates are stored as year.month.day and shown as day.month.year by default; an empty date
		// stays empty.
		assertEquals("24.03.2026", ALL.getDisplayDate("2026.03.24", c));
		// The stored value is a date pattern, and getDisplayDate applies it to the stored date.
		ALL.setSetting("dateformatlists", "yyyy-MM-dd", c);
		assertEquals("2026-03-24", ALL.getDisplayDate("2026.03.24", c));
	}

	@Test
	public void assetNamesAndRowIds() {
		assertEquals("Moenchsgrasmuecke", ALL.replaceGermanUmlaut("Mönchsgrasmücke"));
		// Each umlaut becomes its vowel plus "e", and ß becomes "ss".
		assertEquals("Strauss", ALL.replaceGermanUmlaut("Strauß"));
		// The ids count from 1 and are given as strings.
		assertArrayEquals(new String[] { "1", "2", "3" }, ALL.getIds(3));
	}
}
